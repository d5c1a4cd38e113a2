/*
 * Forwards Tappx interstitial callbacks to the inherited AdViewDelegate methods for one fixed ad
 * view. Loaded becomes received, a load failure passes Tappx's error, shown becomes showed and
 * dismissed becomes closed. The Tappx interface is written with its full package because this
 * class shares its simple name.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.tappx.sdk.android.TappxInterstitial;

/**
 * Reports a Tappx interstitial's events to its ad view.
 */
public class TappxInterstitialListener extends AdViewDelegate
        implements com.tappx.sdk.android.TappxInterstitialListener {

    /**
     * Held for the listener's lifetime; the TappxInterstitial passed to each callback is not read.
     */
    private final AbstractAdClientView adClientView;

    public TappxInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.TAPPX);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(TappxInterstitial interstitial) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialLoadFailed(TappxInterstitial interstitial, String error) {
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onInterstitialShown(TappxInterstitial interstitial) {
        onShowedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(TappxInterstitial interstitial) {
        onClosedAd(adClientView);
    }
}
