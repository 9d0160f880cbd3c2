package unnamed;

/**
 * Stand-in for the ad SDK's banner size: a width and a height in dp (-1 is the full width).
 */
public final class te {

    /** The full-width banner. */
    public static final te g = new te(-1, 50);

    final int width;
    final int height;

    te(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
