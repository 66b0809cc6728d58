/*
 * Stand-in for the Audience Network SDK's Ad, written for this project from the calls in AdHelper:
 * the SDK is not served here.
 */
package com.facebook.ads;

public interface Ad {
}
