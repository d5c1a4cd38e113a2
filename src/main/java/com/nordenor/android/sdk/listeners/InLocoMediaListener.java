/*
 * Maps an In Loco Media interstitial's ready, error, opened and closed callbacks onto the
 * inherited AdViewDelegate reports for one view, tagged IN_LOCO_MEDIA. It is the interstitial
 * counterpart of InLocoAdListener, which handles the banner.
 */
package com.nordenor.android.sdk.listeners;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.interstitial.InterstitialAdListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an In Loco Media interstitial's events to its ad view.
 */
public class InLocoMediaListener extends AdViewDelegate implements InterstitialAdListener {

    private final AbstractAdClientView adClientView;

    public InLocoMediaListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_LOCO_MEDIA);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        // A ready interstitial counts as received.
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, AdError adError) {
        // Same message rule as the banner: toString of the error, or null when the error is null.
        onFailedToReceiveAd(adClientView, adError != null ? adError.toString() : null);
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        // Opening the interstitial counts as it being shown.
        onShowedAd(adClientView);
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        onClosedAd(adClientView);
    }
}
