package com.nordenor.android.sdk.listeners;

import com.google.android.gms.ads.InterstitialAd;
import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * Reports an AdMob interstitial's events to its ad view: those of a banner, plus shown and closed.
 */
public class AdMobInterstitialListener extends AdMobAdListener {

    public AdMobInterstitialListener(AbstractAdClientView adClientView, InterstitialAd interstitial) {
        super(adClientView);
    }

    @Override
    public void onAdOpened() {
        delegate.onShowedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        delegate.onClosedAd(adClientView);
    }

    public void onFailedToReceiveAd(AbstractAdClientView view, String message) {
        delegate.onFailedToReceiveAd(view, message);
    }
}
