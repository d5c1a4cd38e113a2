/*
 * Forwards myTarget interstitial callbacks to the inherited AdViewDelegate methods for one fixed
 * client view, covering load, no-ad, click, display, video completion and dismissal. Each callback
 * maps to exactly one report, and the InterstitialAd argument is never read.
 */
package com.nordenor.android.sdk.listeners;

import com.my.target.ads.InterstitialAd;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports the events of a myTarget interstitial, also used as the rewarded ad, to its client
 * view. A completed video counts as the reward.
 */
public class MyTargetListener extends AdViewDelegate implements InterstitialAd.InterstitialAdListener {

    private final AbstractAdClientView adClientView;

    public MyTargetListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(InterstitialAd ad) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onNoAd(String reason, InterstitialAd ad) {
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(InterstitialAd ad) {
        onClickedAd(adClientView);
    }

    @Override
    public void onDisplay(InterstitialAd ad) {
        onShowedAd(adClientView);
    }

    /**
     * The reward is reported here, separately from onDismiss, so dismissing without finishing the
     * video reports a close with no reward.
     */
    @Override
    public void onVideoCompleted(InterstitialAd ad) {
        onRewardedAd(adClientView);
    }

    @Override
    public void onDismiss(InterstitialAd ad) {
        onClosedAd(adClientView);
    }
}
