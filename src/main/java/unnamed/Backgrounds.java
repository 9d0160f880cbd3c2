/*
 * Maps a saved "theme" value v above 0 to drawables[v - 1]; for example 2 gives bg_2.
 */
package unnamed;

import jsn.callerdialer.R;

/**
 * The built-in backgrounds; a chosen one is saved as its index + 1 under "theme".
 */
public final class Backgrounds {

    /**
     * Order matters: SettingsFragment lists these as "Background 1" to "Background 3" and saves
     * the position.
     */
    public static final int[] drawables = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};

    private Backgrounds() {
    }
}
