package jsn.callerdialer;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import catalog.CatalogServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts MainActivity as the launcher does, its catalog URL pointed at the catalog stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CatalogServer catalog;

    @Before
    public void startCatalog() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        catalog = CatalogServer.serve(new MainActivity().apiUrl);
    }

    @After
    public void stopCatalog() {
        catalog.stop();
    }

    protected MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        controller.get().apiUrl = catalog.url;
        MainActivity activity = controller.setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    protected MainActivity start() {
        return start(new Intent());
    }
}
