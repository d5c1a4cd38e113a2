/*
 * Relays three AdMob banner callbacks to the ad view through an AdViewDelegate tagged AD_MOB, held
 * as a field because the class already extends AdMob's AdListener. Both fields are protected so
 * AdMobInterstitialListener can report its own events through them.
 */
package com.nordenor.android.sdk.listeners;

import com.google.android.gms.ads.AdListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an AdMob banner's events to its ad view. Leaving the application counts as the click.
 */
public class AdMobAdListener extends AdListener {

    protected final AbstractAdClientView adClientView;
    protected final AdViewDelegate delegate = new AdViewDelegate(AdNetworkType.AD_MOB);

    public AdMobAdListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoaded() {
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the integer code is kept, so code 3 becomes "Error code: 3".
        delegate.onFailedToReceiveAd(adClientView, "Error code: " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        delegate.onClickedAd(adClientView);
    }
}
