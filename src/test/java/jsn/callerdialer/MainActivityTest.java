/*
 * Checks MainActivity's start-up and settings behaviour against the local catalog server. It
 * covers the tabs and banner, the tab saved under index_task, and fetching and storing the
 * promoted-app lists, including the reload after a network change. It also covers the one-time
 * shortcut, the exit screen shown on back until the app is rated, and the background choices that
 * recreate the activity. Each test starts through AppTest, so AsyncTasks have run and the looper
 * is idle when assertions begin.
 */
package jsn.callerdialer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import catalog.CatalogServer;
import jsn.callerdialer.service.OutGoingCallService;
import jsn.callerdialer.splash.Exit_Ad;
import unnamed.AppItem;
import unnamed.ContactsFragment;
import unnamed.KeypadFragment;
import unnamed.RecentsFragment;
import unnamed.SettingsFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTabsBannerAndRecentsAndAsksForOverlay() {
        MainActivity activity = start();

        assertEquals("Favorites", activity.<RadioButton>findViewById(R.id.rdb_activity_main__favorite).getText());
        assertEquals("Settings", activity.<RadioButton>findViewById(R.id.rdb_activity_main__settings).getText());
        assertTrue(activity.<RadioButton>findViewById(R.id.rdb_activity_main__recents).isChecked());
        assertTrue(shown(activity) instanceof RecentsFragment);
        assertTrue(activity.<RelativeLayout>findViewById(R.id.adView).getChildAt(0) instanceof AdView);
        // Start-up both asks for overlay permission and stops OutGoingCallService; each is read
        // back as the next started activity or stopped service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(OutGoingCallService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void startRestoresLastTab() {
        // Stored value 3 selects the keypad tab, as the checked button shows; commit writes it
        // synchronously before start reads it.
        prefs().edit().putInt("index_task", 3).commit();
        MainActivity activity = start();

        assertTrue(activity.keypadButton.isChecked());
        assertTrue(shown(activity) instanceof KeypadFragment);
    }

    @Test
    public void tabTapShowsItsFragmentLightsItsLabelAndStoresIt() {
        MainActivity activity = start();
        click(activity, R.id.rdb_activity_main__contacts);

        assertTrue(shown(activity) instanceof ContactsFragment);
        // Only the checked tab's text takes white_color_bottombar2; an unchecked tab has another
        // colour.
        int lit = activity.getResources().getColor(R.color.white_color_bottombar2);
        assertEquals(lit, activity.contactsButton.getCurrentTextColor());
        assertFalse(lit == activity.<RadioButton>findViewById(R.id.rdb_activity_main__recents).getCurrentTextColor());
        // Contacts is stored as index 1, while keypad is 3 as the restore test shows.
        assertEquals(1, prefs().getInt("index_task", -1));
    }

    @Test
    public void catalogIsFetchedAndSavedShuffled() {
        MainActivity activity = start();

        // The fetched catalog is saved as a list of 6 and a grid of 9 under separate keys; because
        // order is shuffled, only a prefix shared by the links is checked.
        List<AppItem> main = MainActivity.loadAppList(activity, MainActivity.appListKey);
        List<AppItem> grid = MainActivity.loadAppList(activity, MainActivity.appGridKey);
        assertEquals(6, main.size());
        assertEquals(9, grid.size());
        assertTrue(main.get(0).getAppLink().startsWith("market://details?id=com.example.app"));
    }

    @Test
    public void failedFetchSavesNothingAndNetworkChangeReloadsAfterFourSeconds() throws Exception {
        String url = catalog.url;
        // With the server stopped, the start-up fetch fails and nothing is stored under the list
        // key.
        catalog.stop();
        MainActivity activity = start();
        assertNull(MainActivity.loadAppList(activity, MainActivity.appListKey));

        // Serves again at the same path but on a new port, so apiUrl must be pointed at the new
        // URL.
        catalog = CatalogServer.serve(url);
        activity.apiUrl = catalog.url;
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reload runs 4 s after the connectivity broadcast: nothing is stored at 3.9 s, and
        // the final 100 ms lets the fetch run and save 6 apps.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(MainActivity.loadAppList(activity, MainActivity.appListKey));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, MainActivity.loadAppList(activity, MainActivity.appListKey).size());
    }

    @Test
    public void firstRunPinsShortcutOnce() {
        // Two starts give one pinned shortcut; gm is 1 after the first run, and the second start
        // pins nothing more.
        start();
        start();

        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("Caller Dialer", shortcuts.getPinnedShortcuts().get(0).getShortLabel());
        assertEquals("1", prefs().getString("gm", ""));
    }

    @Test
    public void backOpensExitScreenUntilRated() {
        MainActivity activity = start();
        // Until the app is rated, back opens Exit_Ad instead of finishing.
        activity.onBackPressed();
        ShadowActivity main = shadowOf(activity);
        assertEquals(Exit_Ad.class.getName(), main.getNextStartedActivity().getComponent().getClassName());

        // Exit_Ad is started on its own and lists the 6 apps saved by the fetch at start.
        Exit_Ad exit = Robolectric.setupActivity(Exit_Ad.class);
        android.widget.ListView apps = exit.findViewById(R.id.list_apps);
        assertEquals(6, apps.getCount());
        apps.performItemClick(null, 2, 2);
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example"));
        // Rating opens the app's market page and sets check to 1, after which back on MainActivity
        // finishes it directly.
        exit.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=jsn.callerdialer", shadowOf(exit).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getInt("check", 0));
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundChoiceSavesThemeAndRecreates() {
        MainActivity activity = start();
        click(activity, R.id.rdb_activity_main__settings);
        ListFragment settings = (ListFragment) shown(activity);
        assertTrue(settings instanceof SettingsFragment);
        // Settings row 2 stores theme 2 and recreates the activity; controller.get then returns
        // the new instance, whose background image is hidden.
        settings.getListView().performItemClick(null, 2, 2);
        idle();

        assertEquals(2, prefs().getInt("theme", -1));
        assertFalse(controller.get() == activity);
        assertEquals(View.GONE, controller.get().findViewById(R.id.img_bgr).getVisibility());
    }

    @Test
    public void photoIsPickedCroppedSavedAndShownFiltered() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.rdb_activity_main__settings);
        ((ListFragment) shown(activity)).getListView().performItemClick(null, 0, 0);
        // Settings row 0 starts the image picker and leaves theme at 0.
        ShadowActivity main = shadowOf(activity);
        assertEquals(Crop.REQUEST_PICK, main.getNextStartedActivityForResult().requestCode);
        assertEquals(0, prefs().getInt("theme", -1));

        // The pick result starts the crop step; the test writes an 8x8 PNG at the crop output path
        // itself before returning the crop result.
        activity.onActivityResult(Crop.REQUEST_PICK, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = main.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        idle();

        // The stored uriphoto is the crop output URI, and the activity is recreated to show it.
        assertEquals(output.toString(), prefs().getString("uriphoto", ""));
        assertEquals("Change Theme Success!", ShadowToast.getTextOfLatestToast());
        ImageView background = controller.get().findViewById(R.id.img_bgr);
        assertFalse(controller.get() == activity);
        // The photo is drawn behind the UI at alpha 30 of 255 in the recreated activity.
        assertEquals(30, background.getImageAlpha());
        assertNotNull(background.getDrawable());
    }

    @Test
    public void cropErrorShowsItsMessage() {
        MainActivity activity = start();
        // A crop error toasts the message of the Throwable in extra error and leaves uriphoto
        // unset.
        activity.onActivityResult(Crop.REQUEST_CROP, Crop.RESULT_ERROR, new Intent().putExtra("error", new IllegalStateException("Crop failed")));

        assertEquals("Crop failed", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("uriphoto", ""));
    }
}
