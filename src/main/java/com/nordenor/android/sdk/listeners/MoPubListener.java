/*
 * Adapts MoPub's interstitial callbacks to the inherited AdViewDelegate methods for one fixed ad
 * view. Loaded becomes received, failed carries MoPub's error text, shown becomes showed and
 * dismissed becomes closed. The MoPubInterstitial argument is never read, so each instance serves
 * a single view.
 */
package com.nordenor.android.sdk.listeners;

import com.mopub.mobileads.MoPubInterstitial;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports a MoPub interstitial's events to its ad view.
 */
public class MoPubListener extends AdViewDelegate implements MoPubInterstitial.InterstitialAdListener {

    private final AbstractAdClientView adClientView;

    public MoPubListener(AbstractAdClientView adClientView) {
        // Tags the delegate with the MoPub network type, the same tag the banner listener uses.
        super(AdNetworkType.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, String errorMessage) {
        onFailedToReceiveAd(adClientView, errorMessage);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        onShowedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        onClosedAd(adClientView);
    }
}
