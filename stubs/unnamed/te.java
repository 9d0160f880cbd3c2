package unnamed;

/**
 * Stand-in for the ad SDK's banner size: a full-width banner of a height in dp.
 */
public final class te {

    /** The full-width banner. */
    public static final te g = new te(50);

    final int height;

    te(int height) {
        this.height = height;
    }
}
