package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.unity3d.ads.UnityAdsEventListener;

/**
 * Reports a Unity Ads placement's events to its ad view. The app creates it and hands it to
 * UnityAds with the placement it loads.
 */
public class UnityAdsListener extends AdViewDelegate implements UnityAdsEventListener {

    private final AbstractAdClientView adClientView;

    public UnityAdsListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.UNITY_ADS);
        this.adClientView = adClientView;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onUnityAdsError(String placementId, String message) {
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        onShowedAd(adClientView);
    }

    /**
     * A placement watched to the end earns its reward before the close is reported.
     */
    @Override
    public void onUnityAdsFinish(String placementId, boolean completed) {
        if (completed) {
            onRewardedAd(adClientView);
        }
        onClosedAd(adClientView);
    }
}
