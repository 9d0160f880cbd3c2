package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request (no such SDK is served): built by {@link Builder}, carries nothing.
 */
public final class AdRequest {

    /** The request's builder. */
    public static final class Builder {
        /**
         * Returns an empty request, unlike the ad SDK, whose builder also carries keywords and
         * other targeting.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
