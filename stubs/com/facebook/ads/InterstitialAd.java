/*
 * Stand-in for the Audience Network SDK's InterstitialAd, written for this project from the calls
 * in AdHelper: the SDK is not served here and no ad service is reached. A load with a placement id
 * succeeds, one without fails; showing logs the ad instead of drawing one.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread after this call returns, as a network load would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.trim().isEmpty()) {
                    listener.onError(InterstitialAd.this, new AdError("No placement id given"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; an ad that is not loaded is not shown. */
    public void show() {
        if (!loaded) {
            Log.w("AudienceNetwork", "not loaded, not shown: " + placementId);
            return;
        }
        loaded = false;
        Log.i("AudienceNetwork", "shown: " + placementId);
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    public void destroy() {
        loaded = false;
    }
}
