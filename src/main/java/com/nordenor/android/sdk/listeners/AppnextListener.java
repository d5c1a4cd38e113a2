/*
 * Maps Appnext's separate single-method callbacks onto the inherited AdViewDelegate reports for
 * one view, tagged APPNEXT. Loaded, error, clicked, opened and closed each become one report.
 * AppnextListener2 extends it and treats the video's end as the reward.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.appnext.core.OnAdClicked;
import com.appnext.core.OnAdClosed;
import com.appnext.core.OnAdError;
import com.appnext.core.OnAdLoaded;
import com.appnext.core.OnAdOpened;

/**
 * Reports the callbacks of an Appnext full-screen video or interstitial to its ad view.
 */
public class AppnextListener extends AdViewDelegate
        implements OnAdLoaded, OnAdClicked, OnAdError, OnAdClosed, OnAdOpened {

    /**
     * Protected so that AppnextListener2 can report the reward for the same view.
     */
    protected final AbstractAdClientView adClientView;

    public AppnextListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.APPNEXT);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdError(String message) {
        // Appnext's message is passed on as it arrives, with no prefix added.
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onAdClicked() {
        onClickedAd(adClientView);
    }

    @Override
    public void onAdOpened() {
        onShowedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        onClosedAd(adClientView);
    }
}
