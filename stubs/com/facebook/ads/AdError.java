/*
 * Stand-in for the Audience Network SDK's AdError, written for this project from the calls in
 * AdHelper: the SDK is not served here. It carries the reason a load failed.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
