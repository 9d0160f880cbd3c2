/*
 * Drives MainActivity's calling paths: provider rows shown in lists, list taps opening pages,
 * keypad entry, the call buttons and the OutGoingCallService overlay. Rows is a fake cursor that
 * the content resolver returns for one URI, and it records the selection the app queried with.
 * openFromList installs that cursor, starts the app, switches tab and taps a row. assertPage then
 * checks the page type, the KEY_INDEX argument and the name and number shown.
 */
package jsn.callerdialer;

import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import jsn.callerdialer.service.OutGoingCallService;
import unnamed.ContactDetailFragment;
import unnamed.ContactPageFragment;
import unnamed.ContactsFragment;
import unnamed.FavoritesFragment;
import unnamed.KeypadFragment;
import unnamed.RecentsFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallsTest extends AppTest {

    /** Name and number rows, as the contacts and call log providers give them. */
    static class Rows extends BaseCursor {
        final String[][] rows;
        /**
         * Starts before the first row, as a cursor does, so the first moveToNext lands on row 0.
         */
        int position = -1;
        String selection;
        String[] selectionArgs;

        Rows(String[]... rows) {
            this.rows = rows;
        }

        /**
         * Keeps the query's selection and arguments so tests can check how the app filtered; the
         * URI, projection and sort order are ignored.
         */
        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        }

        @Override
        public boolean moveToNext() {
            // Pre-increments: with two rows, calls return true, true and then false, leaving
            // position at 2, where getString would index past the array.
            return ++position < rows.length;
        }

        @Override
        public String getString(int column) {
            // The column index picks the field directly (0 is the name and 1 the number for the
            // rows here), since the projection is not applied.
            return rows[position][column];
        }

        @Override
        public void close() {
        }
    }

    /**
     * Taps position 1, the second row, which is Bob for every Rows these tests pass.
     */
    private MainActivity openFromList(Uri uri, Rows rows, int tab) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, rows);
        MainActivity activity = start();
        click(activity, tab);
        ((ListFragment) shown(activity)).getListView().performItemClick(null, 1, 1);
        // Idles after the item click so the fragment transaction that opens the page completes
        // before checks.
        idle();
        return activity;
    }

    /**
     * Every caller taps Bob, so the number is fixed at his; index is the KEY_INDEX argument the
     * page received.
     */
    private static void assertPage(MainActivity activity, Class<?> page, int index, String name) {
        assertSame(page, shown(activity).getClass());
        assertEquals(index, shown(activity).getArguments().getInt("KEY_INDEX"));
        assertEquals(name, activity.<TextView>findViewById(R.id.txt_name).getText().toString());
        assertEquals("555-0102", activity.<TextView>findViewById(R.id.txt_number).getText().toString());
    }

    private static final String[] ANNA = {"Anna", "555-0101"};
    private static final String[] BOB = {"Bob", "555-0102"};

    @Test
    public void recentsTapOpensContactDetail() {
        MainActivity activity = openFromList(CallLog.Calls.CONTENT_URI, new Rows(ANNA, BOB), R.id.rdb_activity_main__recents);
        // The same tap on Bob yields KEY_INDEX 2 from recents, 1 from contacts and 0 from
        // favorites, as the three tests assert.
        assertPage(activity, ContactDetailFragment.class, 2, "Bob");
    }

    @Test
    public void contactsTapOpensContactPage() {
        MainActivity activity = openFromList(Phone.CONTENT_URI, new Rows(ANNA, BOB), R.id.rdb_activity_main__contacts);
        assertPage(activity, ContactPageFragment.class, 1, "Bob");
    }

    @Test
    public void favoritesListsStarredAndTapOpensContactPage() {
        Rows rows = new Rows(ANNA, BOB);
        MainActivity activity = openFromList(Phone.CONTENT_URI, rows, R.id.rdb_activity_main__favorite);
        // Favorites filters to starred contacts through a parameterized selection, seen in what
        // Rows recorded; the fake cursor still returns both rows.
        assertEquals(Phone.STARRED + " = ?", rows.selection);
        assertArrayEquals(new String[]{"1"}, rows.selectionArgs);
        assertPage(activity, ContactPageFragment.class, 0, "Bob");
    }

    @Test
    public void contactPageCallsAndGoesBackToItsList() {
        MainActivity activity = openFromList(Phone.CONTENT_URI, new Rows(ANNA, BOB), R.id.rdb_activity_main__favorite);
        click(activity, R.id.btn_call);
        // A page call starts the tel: activity and also starts the call-screen service with the
        // number in extra num.
        assertEquals("tel:555-0102", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("555-0102", shadowOf(activity.getApplication()).getNextStartedService().getStringExtra("num"));

        // Back returns to the list the page was opened from, favorites here.
        click(activity, R.id.btn_back);
        assertTrue(shown(activity) instanceof FavoritesFragment);
    }

    @Test
    public void listsAreEmptyWithoutProvider() {
        // With no cursor set for any provider URI, the recents list shown at start has no rows.
        MainActivity activity = start();
        assertEquals(0, ((ListFragment) shown(activity)).getListView().getCount());
    }

    @Test
    public void keypadCallsTheNumberTyped() {
        MainActivity activity = start();
        click(activity, R.id.rdb_activity_main__keypad);
        click(activity, R.id.btn_call);
        // An empty number gives only a toast: no call activity and no service.
        assertEquals("Enter a number to call", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        ViewGroup keys = activity.findViewById(R.id.grid_keys);
        // Grid children 0, 1, 10 and 11 type 1, 2, 0 and #, as the expected 120# shows; the #
        // survives unescaped in the URI's scheme-specific part.
        for (int key : new int[]{0, 1, 10, 11}) {
            keys.getChildAt(key).performClick();
        }
        click(activity, R.id.btn_call);

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("120#", call.getData().getSchemeSpecificPart());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(OutGoingCallService.class.getName(), service.getComponent().getClassName());
        assertEquals("120#", service.getStringExtra("num"));
    }

    @Test
    public void callScreenShowsNumberAndOpensContactsOrKeypad() {
        // Starting the service with extra num makes it add its overlay through the window manager;
        // the most recently added view is taken as the call screen.
        ServiceController<OutGoingCallService> controller = Robolectric.buildService(OutGoingCallService.class,
                new Intent().putExtra("num", "555-0102")).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        View screen = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("555-0102", ((TextView) screen.findViewById(R.id.txt_call_number)).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        screen.findViewById(R.id.btn_call_contacts).performClick();
        Intent contacts = app.getNextStartedActivity();
        assertEquals("555-0102", contacts.getStringExtra("num"));
        // Extra InCommingCallService selects the tab MainActivity opens: 1 for contacts and 2 for
        // keypad, as the starts below confirm.
        assertEquals(1, contacts.getIntExtra("InCommingCallService", 0));
        screen.findViewById(R.id.btn_call_keypad).performClick();
        Intent keypad = app.getNextStartedActivity();
        assertEquals(2, keypad.getIntExtra("InCommingCallService", 0));

        MainActivity onContacts = start(contacts);
        assertTrue(shown(onContacts) instanceof ContactsFragment);
        // Switching to favorites in an activity opened from the call screen starts the call
        // service again with the carried number.
        click(onContacts, R.id.rdb_activity_main__favorite);
        assertEquals("555-0102", app.getNextStartedService().getStringExtra("num"));
        click(onContacts, R.id.rdb_activity_main__recents);
        assertTrue(shown(onContacts) instanceof RecentsFragment);

        assertTrue(shown(start(keypad)) instanceof KeypadFragment);

        // Destroying the service must remove its overlay view from the window manager.
        controller.destroy();
        assertFalse(windows.getViews().contains(screen));
    }
}
