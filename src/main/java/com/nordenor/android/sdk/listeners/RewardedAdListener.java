/*
 * Forwards Tapjoy placement callbacks to the inherited AdViewDelegate methods for one fixed ad
 * view. Content loaded, failed, shown, completed and closed each map to one report. Completion is
 * what triggers the reward report, and the TJPlacement argument is not read.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

/**
 * Reports a Tapjoy placement's events to its ad view. The app creates it and hands it to the
 * placement it creates.
 */
public class RewardedAdListener extends AdViewDelegate implements TJPlacementListener {

    private final AbstractAdClientView adClientView;

    public RewardedAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.TAPJOY);
        this.adClientView = adClientView;
    }

    @Override
    public void onContentLoaded(TJPlacement placement) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onContentFailed(TJPlacement placement, String error) {
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onContentShown(TJPlacement placement) {
        onShowedAd(adClientView);
    }

    /**
     * Reward is tied to completion, not to close, so a placement closed before it finishes reports
     * only the close.
     */
    @Override
    public void onContentCompleted(TJPlacement placement) {
        onRewardedAd(adClientView);
    }

    @Override
    public void onContentClosed(TJPlacement placement) {
        onClosedAd(adClientView);
    }
}
