/*
 * Maps a Facebook banner's load, error, click and impression callbacks onto the inherited
 * AdViewDelegate reports for one view, tagged FACEBOOK. FacebookInterstitialListener extends it
 * and adds displayed and dismissed.
 */
package com.nordenor.android.sdk.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports a Facebook banner's events to its ad view. A null error is reported with a null message.
 */
public class FacebookAdListener extends AdViewDelegate implements AdListener {

    /**
     * Protected so that FacebookInterstitialListener reports for the same view.
     */
    protected final AbstractAdClientView adClientView;

    public FacebookAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.FACEBOOK);
        this.adClientView = adClientView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error's own message text is used when an error object is given.
        onFailedToReceiveAd(adClientView, adError != null ? adError.getErrorMessage() : null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickedAd(adClientView);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // A logged impression is what counts as the banner being shown.
        onShowedAd(adClientView);
    }
}
