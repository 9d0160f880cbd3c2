/*
 * Builds a keypad at runtime, adds each key's label to a number field, and places the call.
 * placeCall is static so the contact pages can share it: it starts the dial intent, then starts
 * OutGoingCallService with the number so the overlay appears.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import jsn.callerdialer.R;
import jsn.callerdialer.service.OutGoingCallService;

/**
 * Digit keys build a number; Call places the call.
 */
public class KeypadFragment extends Fragment implements View.OnClickListener {

    /**
     * Keys are added to the grid in this order, three per row if the grid has three columns.
     */
    private static final String KEYS = "123456789*0#";

    private TextView numberView;

    /**
     * Calls the number and starts the call screen with it; an empty number only shows a message.
     */
    public static void placeCall(Activity activity, String number) {
        // Empty or null numbers stop here; no dial intent and no overlay.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(activity, "Enter a number to call", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission; without it
        // startActivity throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
        Intent callScreen = new Intent(activity, OutGoingCallService.class);
        callScreen.putExtra("num", number);
        // The overlay starts after the call intent, using the same "num" extra that
        // OutGoingCallService reads.
        activity.startService(callScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keypad, container, false);
        numberView = (TextView) view.findViewById(R.id.txt_number);
        GridLayout keys = (GridLayout) view.findViewById(R.id.grid_keys);
        for (char key : KEYS.toCharArray()) {
            // Digit buttons get no id, so onClick tells them apart from Call only by id.
            Button button = new Button(getActivity());
            button.setText(String.valueOf(key));
            button.setOnClickListener(this);
            keys.addView(button);
        }
        view.findViewById(R.id.btn_call).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_call) {
            placeCall(getActivity(), numberView.getText().toString());
        } else {
            // Any click that is not Call comes from a key button, whose label is appended.
            numberView.append(((Button) v).getText());
        }
    }
}
