/*
 * Logs, at debug level under the TabEvents tag, the activity in which a tab changed; it is never
 * instantiated.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Tab events of the main screen.
 */
public final class TabEvents {

    private TabEvents() {
    }

    public static void onTabChanged(Activity activity) {
        Log.d("TabEvents", "tab changed in " + activity.getLocalClassName());
    }
}
