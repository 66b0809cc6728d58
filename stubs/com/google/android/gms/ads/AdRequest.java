/*
 * Stand-in for the AdMob SDK's AdRequest, written for this project from the calls in AdHelper: the
 * SDK is not served here and no ad service is reached. A request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that a load reports when the ad unit id is blank. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
