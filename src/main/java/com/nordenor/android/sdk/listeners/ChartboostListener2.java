/*
 * Turns Chartboost's rewarded-video callbacks into the inherited AdViewDelegate reports for one
 * view, tagged CHARTBOOST. It mirrors ChartboostListener but answers only the rewarded-video
 * callbacks and adds the reward.
 */
package com.nordenor.android.sdk.listeners;

import com.chartboost.sdk.ChartboostDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports Chartboost's rewarded video events to its ad view.
 */
public class ChartboostListener2 extends AdViewDelegate implements ChartboostDelegate {

    private final AbstractAdClientView adClientView;

    public ChartboostListener2(AbstractAdClientView adClientView) {
        super(AdNetworkType.CHARTBOOST);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoCached(String location) {
        // Caching the video counts as receiving the ad; the location is ignored here and in every
        // other callback.
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoFailed(String location, String error) {
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onRewardedVideoShown(String location) {
        onShowedAd(adClientView);
    }

    @Override
    public void onRewardedVideoCompleted(String location) {
        // Completing the video is what grants the reward, reported before the closed callback
        // arrives.
        onRewardedAd(adClientView);
    }

    @Override
    public void onRewardedVideoClosed(String location) {
        onClosedAd(adClientView);
    }
}
