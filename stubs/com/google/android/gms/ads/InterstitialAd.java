/*
 * Stand-in for the AdMob SDK's InterstitialAd, written for this project from the calls in AdHelper:
 * the SDK is not served here and no ad service is reached. A load with an ad unit id succeeds, one
 * without fails; showing logs the ad instead of drawing one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread after this call returns, as a network load would. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; an ad that is not loaded is not shown. */
    public void show() {
        if (!loaded) {
            Log.w("AdMob", "not loaded, not shown: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i("AdMob", "shown: " + adUnitId);
        listener.onAdOpened();
    }
}
