// Stand-in for Unity Ads' listener type: the callbacks UnityAds.load reports to.
package com.unity3d.ads;

public interface UnityAdsEventListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsError(String placementId, String message);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, boolean completed);
}
