/*
 * Displays a contact passed in the fragment arguments and offers Call and Back. Call goes through
 * KeypadFragment.placeCall; Back builds a new list fragment from the stored index and swaps it in
 * through MainActivity with a slide animation.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jsn.callerdialer.MainActivity;
import jsn.callerdialer.R;

/**
 * Shows the contact given as "contactjanedoe"; Call places the call, Back returns to the list
 * that "KEY_INDEX" names (0 favorites, 1 contacts, 2 recents).
 */
public class ContactDetailFragment extends Fragment implements View.OnClickListener {

    private Contact contact;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        // The arguments must hold a Contact and an index; without arguments this throws.
        contact = (Contact) getArguments().getSerializable("contactjanedoe");
        index = getArguments().getInt("KEY_INDEX");
        ((TextView) view.findViewById(R.id.txt_name)).setText(contact.name);
        ((TextView) view.findViewById(R.id.txt_number)).setText(contact.number);
        view.findViewById(R.id.btn_call).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_call) {
            // An empty number only shows a toast, and no call is placed.
            KeypadFragment.placeCall(getActivity(), contact.number);
        } else {
            // Index 0 gives favorites, 1 gives contacts, and any other value gives recents.
            Fragment list = index == 0 ? new FavoritesFragment() : index == 1 ? new ContactsFragment() : new RecentsFragment();
            ((MainActivity) getActivity()).replaceFragmentWithAnim(list, R.anim.anim_left_to_center,
                    R.anim.anim_center_to_right, null);
        }
    }
}
