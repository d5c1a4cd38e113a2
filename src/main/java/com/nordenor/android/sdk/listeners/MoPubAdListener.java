/*
 * Adapts MoPub's banner callbacks to the shared AdViewDelegate reporting methods. Load, failure
 * and click each forward to the inherited method for one fixed ad view, and the MoPubView argument
 * is never read.
 */
package com.nordenor.android.sdk.listeners;

import com.mopub.mobileads.MoPubView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports a MoPub banner's events to its ad view.
 */
public class MoPubAdListener extends AdViewDelegate implements MoPubView.BannerAdListener {

    /**
     * Set once in the constructor; every callback reports against this view.
     */
    private final AbstractAdClientView adClientView;

    public MoPubAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerFailed(MoPubView banner, String errorMessage) {
        onFailedToReceiveAd(adClientView, errorMessage);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        onClickedAd(adClientView);
    }
}
