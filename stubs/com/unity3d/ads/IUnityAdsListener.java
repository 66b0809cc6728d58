/*
 * Stand-in for the Unity Ads SDK's IUnityAdsListener, written for this project from the calls in
 * AdHelper: the SDK is not served here.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message);
}
