/*
 * Pins a home-screen shortcut to MainActivity, off the main thread, when the launcher supports
 * pinning. The label comes from the first argument to execute(), and the icon is the launcher
 * drawable. Nothing happens on launchers without pin support.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import jsn.callerdialer.MainActivity;
import jsn.callerdialer.R;

/**
 * Run once on the first start: pins a home-screen shortcut to MainActivity, labelled with the
 * app's name given to execute().
 */
public class FirstRunTask extends AsyncTask<String, Void, Void> {

    private final Context context;

    public FirstRunTask(Context context) {
        // Keeps the application context so the task holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... names) {
        // Launchers without pin support skip everything, and the task does nothing.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // The shortcut intent needs an action, so ACTION_MAIN is set.
            Intent launch = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
            // execute() must get at least one name, or names[0] throws
            // ArrayIndexOutOfBoundsException.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "main")
                    .setShortLabel(names[0])
                    .setIcon(IconCompat.createWithResource(context, R.drawable.ic_launcher))
                    .setIntent(launch)
                    .build();
            // The null callback means no notice comes back once the user accepts or declines.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        }
        return null;
    }
}
