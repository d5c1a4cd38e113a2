/*
 * Forwards Tappx banner callbacks to the inherited AdViewDelegate methods for one fixed ad view.
 * Loaded, load failed with Tappx's error text, and clicked each become one report.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;

/**
 * Reports a Tappx banner's events to its ad view.
 */
public class TappxAdListener extends AdViewDelegate implements TappxBannerListener {

    private final AbstractAdClientView adClientView;

    public TappxAdListener(AbstractAdClientView adClientView) {
        // TAPPX is shared with the interstitial listener, so the network tag alone does not tell
        // banner reports from interstitial reports.
        super(AdNetworkType.TAPPX);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(TappxBanner banner) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerLoadFailed(TappxBanner banner, String error) {
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onBannerClicked(TappxBanner banner) {
        onClickedAd(adClientView);
    }
}
