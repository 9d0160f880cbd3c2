/*
 * Shows an overlay with the dialled number at the top of the screen while the service runs, and
 * turns its two buttons into launches of MainActivity. onStartCommand inflates and adds the
 * overlay only when callScreen is null, so later starts only replace the number shown. The number
 * field is shared with onClick, which passes it on when Contacts is tapped. onDestroy removes the
 * view and clears callScreen, so the next start adds a fresh overlay.
 */
package jsn.callerdialer.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import jsn.callerdialer.MainActivity;
import jsn.callerdialer.R;

/**
 * The call screen: while it runs, an overlay shows the number called ("num") with two buttons that
 * open MainActivity on its Contacts or Keypad tab.
 */
public class OutGoingCallService extends Service implements View.OnClickListener {

    private WindowManager windowManager;
    private View callScreen;
    private String number;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null number, which the TextView shows as empty text.
        number = intent == null ? null : intent.getStringExtra("num");
        // callScreen marks whether the overlay is already attached, so repeated starts never add a
        // second view.
        if (callScreen == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            callScreen = LayoutInflater.from(this).inflate(R.layout.call_screen, null);
            callScreen.findViewById(R.id.btn_call_contacts).setOnClickListener(this);
            callScreen.findViewById(R.id.btn_call_keypad).setOnClickListener(this);
            // The window type depends on the SDK: TYPE_APPLICATION_OVERLAY from O on, TYPE_PHONE
            // before it. FLAG_NOT_FOCUSABLE lets key input go to the windows beneath the overlay.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            windowManager.addView(callScreen, params);
        }
        ((TextView) callScreen.findViewById(R.id.txt_call_number)).setText(number);
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onClick(View v) {
        Intent main = new Intent(this, MainActivity.class);
        // A Service context can only start an activity in a new task.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Contacts sends the number along with code 1 under the same key; any other button sends
        // only code 2.
        if (v.getId() == R.id.btn_call_contacts) {
            main.putExtra("num", number);
            main.putExtra("InCommingCallService", 1);
        } else {
            main.putExtra("InCommingCallService", 2);
        }
        startActivity(main);
    }

    @Override
    public void onDestroy() {
        // The view was only added if it was inflated, so removeView runs only then.
        if (callScreen != null) {
            windowManager.removeView(callScreen);
            callScreen = null;
        }
        super.onDestroy();
    }
}
