/*
 * Forwards Smaato interstitial callbacks to the inherited AdViewDelegate methods for one fixed ad
 * view. Ready-to-show counts as received, a failed load carries Smaato's message, and the
 * will-show and will-close notices report showed and closed.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.smaato.soma.interstitial.InterstitialAdListener;

/**
 * Reports a Smaato interstitial's events to its ad view.
 */
public class SmaatoInterstitialListener extends AdViewDelegate implements InterstitialAdListener {

    private final AbstractAdClientView adClientView;

    public SmaatoInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    /**
     * The ad counts as received only once Smaato reports it ready to show.
     */
    @Override
    public void onReadyToShow() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onFailedToLoadAd(String errorMessage) {
        onFailedToReceiveAd(adClientView, errorMessage);
    }

    @Override
    public void onWillShow() {
        onShowedAd(adClientView);
    }

    @Override
    public void onWillClose() {
        onClosedAd(adClientView);
    }
}
