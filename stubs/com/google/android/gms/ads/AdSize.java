package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner size: a full-width banner of a height in dp.
 */
public final class AdSize {

    /** The full-width banner. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * Fixed at 50 here; the SDK's smart banner picks its height from the screen.
     */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
