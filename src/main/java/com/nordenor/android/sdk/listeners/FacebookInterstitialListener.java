package com.nordenor.android.sdk.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * Reports a Facebook interstitial's events to its ad view: those of a banner, plus shown and
 * closed.
 */
public class FacebookInterstitialListener extends FacebookAdListener implements InterstitialAdListener {

    public FacebookInterstitialListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        onShowedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        onClosedAd(adClientView);
    }
}
