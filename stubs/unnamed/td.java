package unnamed;

/**
 * Stand-in for the ad SDK's ad request (no such SDK is served): built by {@link td.a}, carries nothing.
 */
public final class td {

    /** The request's builder. */
    public static final class a {
        public td a() {
            return new td();
        }
    }
}
