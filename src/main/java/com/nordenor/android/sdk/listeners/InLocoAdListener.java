/*
 * Maps an In Loco Media banner's ready, error and leave-application callbacks onto the inherited
 * AdViewDelegate reports for one view, tagged IN_LOCO_MEDIA.
 */
package com.nordenor.android.sdk.listeners;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an In Loco Media banner's events to its ad view.
 */
public class InLocoAdListener extends AdViewDelegate implements AdViewListener {

    private final AbstractAdClientView adClientView;

    public InLocoAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_LOCO_MEDIA);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdViewReady(AdView adView) {
        // The banner being ready counts as received.
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdError(AdView adView, AdError adError) {
        // The error's toString becomes the message; a null error gives a null message.
        onFailedToReceiveAd(adClientView, adError != null ? adError.toString() : null);
    }

    @Override
    public void onAdLeftApplication(AdView adView) {
        // Leaving the application is what counts as a click here.
        onClickedAd(adClientView);
    }
}
