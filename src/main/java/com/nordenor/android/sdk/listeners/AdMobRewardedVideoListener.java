/*
 * Maps each AdMob rewarded-video callback one to one onto the inherited AdViewDelegate reports for
 * the same view, tagged AD_MOB. Loaded, failed, opened, rewarded and closed each become one
 * report.
 */
package com.nordenor.android.sdk.listeners;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an AdMob rewarded video's events to its ad view.
 */
public class AdMobRewardedVideoListener extends AdViewDelegate implements RewardedVideoAdListener {

    private final AbstractAdClientView adClientView;

    public AdMobRewardedVideoListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.AD_MOB);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The integer code is the only detail passed on, as "Error code: " plus the code.
        onFailedToReceiveAd(adClientView, "Error code: " + errorCode);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        onShowedAd(adClientView);
    }

    @Override
    public void onRewarded() {
        // The reward item AdMob supplies is not read; only the fact of the reward reaches the
        // view.
        onRewardedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onClosedAd(adClientView);
    }
}
