/*
 * Lists contacts whose STARRED column equals 1, sorted by name, as list index 0.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The starred contacts; a tap opens ContactPageFragment.
 */
public class FavoritesFragment extends ContactListFragment {

    public FavoritesFragment() {
        // The selection argument is bound to the "?" placeholder.
        super(Phone.CONTENT_URI, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.STARRED + " = ?", new String[]{"1"},
                Phone.DISPLAY_NAME + " ASC", 0);
    }
}
