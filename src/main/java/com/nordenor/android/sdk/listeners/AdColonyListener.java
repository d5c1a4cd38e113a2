package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;

/**
 * Receives the result of an AdColony request, reports its callbacks to the ad view and shows the
 * filled ad once.
 */
public class AdColonyListener extends AdViewDelegate implements AdColonyInterstitialListener {

    protected final AbstractAdClientView adClientView;
    private AdColonyInterstitial ad;

    public AdColonyListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.ADCOLONY);
        this.adClientView = adClientView;
    }

    /**
     * Shows the filled ad; before the request is filled, or after the ad was shown, reports a
     * failure instead.
     */
    public void showAd() {
        if (ad == null) {
            onFailedToReceiveAd(adClientView, "AdColony ad is not loaded");
            return;
        }
        AdColonyInterstitial filled = ad;
        ad = null;
        filled.show();
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        this.ad = ad;
        onReceivedAd(adClientView);
    }

    @Override
    public void onRequestNotFilled(String zoneId) {
        onFailedToReceiveAd(adClientView, "No AdColony fill for zone " + zoneId);
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        onShowedAd(adClientView);
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        onClosedAd(adClientView);
    }
}
