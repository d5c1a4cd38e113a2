package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports a Mintegral offer wall to its ad view: its plugin loaded, or the wall was opened.
 */
public class MobvistaWallListener extends AdViewDelegate {

    private final AbstractAdClientView adClientView;

    public MobvistaWallListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    public void onAdLoaded() {
        onReceivedAd(adClientView);
    }

    /**
     * Called once the wall has been opened.
     */
    public void onAdReceived() {
        onShowedAd(adClientView);
    }
}
