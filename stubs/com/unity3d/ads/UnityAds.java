/*
 * Stand-in for the Unity Ads SDK, written for this project from the calls in AdHelper: the SDK is
 * not served here and no ad service is reached. Initializing with a game id makes ready each
 * placement that isReady was asked about; showing logs the ad instead of playing one.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    /** Answers on the main thread after this call returns, as a network start would. */
    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityListener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.trim().isEmpty()) {
                    unityListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id given");
                    return;
                }
                listener = unityListener;
                for (String placementId : asked) {
                    if (ready.add(placementId)) unityListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        if (ready.contains(placementId)) return true;
        asked.add(placementId);
        return false;
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.contains(placementId)) {
            Log.w("UnityAds", "not ready, not shown: " + placementId);
            if (listener != null) listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
