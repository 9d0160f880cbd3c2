/*
 * Holds the preference file name and the ad unit name, along with a logging hook for the settings
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Constants shared by the app's screens.
 */
public final class AppConstants {

    /** The app's own preferences, shared by MainActivity, the settings and the exit screen. */
    public static final String PREFS_NAME = "launchMarket";

    /** The banner's ad unit, handed to the ad SDK's stand-in. */
    public static final String AD_UNIT_ID = "banner-main";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AppConstants() {
    }

    /**
     * Only logs which activity opened the settings; it changes no state.
     */
    public static void onSettingsOpened(Activity activity) {
        Log.d("AppConstants", "settings opened in " + activity.getLocalClassName());
    }
}
