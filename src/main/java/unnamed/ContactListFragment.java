/*
 * Loads rows from a content provider into Contacts and shows them in a list. Subclasses fix the
 * query in their constructor; onActivityCreated runs it once on the main thread and builds the
 * adapter. A tap hands the Contact to the host activity, which must implement ContactListener.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of contacts read from a content provider; a tap opens the contact through the activity's
 * {@link ContactListener}. index names the list: 0 favorites, 1 contacts, 2 recents.
 */
public abstract class ContactListFragment extends ListFragment {

    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;
    private final int index;

    protected ContactListFragment(Uri uri, String nameColumn, String numberColumn, String selection,
                                  String[] selectionArgs, String sortOrder, int index) {
        this.uri = uri;
        // Column order fixes the reads below: column 0 is the name, column 1 the number.
        this.projection = new String[]{nameColumn, numberColumn};
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.index = index;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // A null cursor leaves the list empty rather than failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Either column may be null; Contact.toString then shows only the number.
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1)));
            }
            // The cursor is closed once every row has been copied, so nothing keeps it open.
            cursor.close();
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, contacts));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter holds Contacts, so the item at the position is the tapped Contact.
        Contact contact = (Contact) l.getItemAtPosition(position);
        // The cast throws ClassCastException if the host does not implement ContactListener.
        ContactListener listener = (ContactListener) getActivity();
        // Recents (2) open the detail view; favorites and contacts open the page view and pass
        // their index for Back.
        if (index == 2) {
            listener.showContactDetail(contact);
        } else {
            listener.showContactPage(contact, index);
        }
    }
}
