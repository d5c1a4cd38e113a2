/*
 * Turns Chartboost's interstitial callbacks into the inherited AdViewDelegate reports for one
 * view, tagged CHARTBOOST. Only the interstitial callbacks are handled here; rewarded video has
 * its own listener, ChartboostListener2.
 */
package com.nordenor.android.sdk.listeners;

import com.chartboost.sdk.ChartboostDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports Chartboost's interstitial events to its ad view.
 */
public class ChartboostListener extends AdViewDelegate implements ChartboostDelegate {

    private final AbstractAdClientView adClientView;

    public ChartboostListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.CHARTBOOST);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialCached(String location) {
        // A cached interstitial counts as received; the location string is not used in any
        // callback.
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialFailed(String location, String error) {
        // Chartboost's error text becomes the failure message unchanged.
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onInterstitialShown(String location) {
        onShowedAd(adClientView);
    }

    @Override
    public void onInterstitialClosed(String location) {
        onClosedAd(adClientView);
    }
}
