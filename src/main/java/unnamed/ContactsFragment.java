/*
 * Lists every phone number in the contacts provider, sorted by display name A to Z, as list index
 * 1.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The phone's contacts; a tap opens ContactPageFragment.
 */
public class ContactsFragment extends ContactListFragment {

    public ContactsFragment() {
        super(Phone.CONTENT_URI, Phone.DISPLAY_NAME, Phone.NUMBER, null, null, Phone.DISPLAY_NAME + " ASC", 1);
    }
}
