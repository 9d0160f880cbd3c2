/*
 * Serves as the base for the app's Robolectric tests. Before each test it makes AsyncTasks run
 * inline and starts a local catalog server at the path of MainActivity's default apiUrl, and it
 * stops that server after the test. start builds MainActivity, points apiUrl at the local server
 * before setup drives the lifecycle, and then drains the main looper so posted work is done before
 * assertions run. The remaining helpers read the app's preferences, click a view and idle, and
 * return the fragment in the main frame.
 */
package jsn.callerdialer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import catalog.CatalogServer;
import unnamed.AppConstants;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does, its catalog URL pointed at the catalog stand-in.
 * AsyncTasks run as soon as they are executed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CatalogServer catalog;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startCatalog() throws Exception {
        // Runnable::run executes each AsyncTask on the calling thread at once, so background work
        // finishes inside the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A throwaway MainActivity is built only to read the default apiUrl, whose path the server
        // copies.
        catalog = CatalogServer.serve(new MainActivity().apiUrl);
    }

    @After
    public void stopCatalog() {
        catalog.stop();
    }

    protected MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent);
        // Set before setup so that the requests made during the lifecycle calls reach the local
        // server.
        controller.get().apiUrl = catalog.url;
        controller.setup();
        idle();
        return controller.get();
    }

    protected MainActivity start() {
        return start(new Intent());
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns whatever fragment currently fills the framelayout container, so callers cast or
     * type-check it.
     */
    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }
}
