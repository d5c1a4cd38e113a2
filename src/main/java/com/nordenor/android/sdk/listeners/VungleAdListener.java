package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.vungle.publisher.VungleAdEventListener;

/**
 * Reports a Vungle placement's events to its ad view. The app creates it and adds it to the
 * VunglePub that loads the placement.
 */
public class VungleAdListener extends AdViewDelegate implements VungleAdEventListener {

    private final AbstractAdClientView adClientView;

    public VungleAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.VUNGLE);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdAvailabilityUpdate(String placementReferenceId, boolean available) {
        if (available) {
            onReceivedAd(adClientView);
        } else {
            onFailedToReceiveAd(adClientView, "No ad available for " + placementReferenceId);
        }
    }

    @Override
    public void onAdStart(String placementReferenceId) {
        onShowedAd(adClientView);
    }

    /**
     * An ad watched to the end earns its reward before the close is reported.
     */
    @Override
    public void onAdEnd(String placementReferenceId, boolean completed) {
        if (completed) {
            onRewardedAd(adClientView);
        }
        onClosedAd(adClientView);
    }
}
