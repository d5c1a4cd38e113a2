/*
 * Forwards Mintegral interstitial callbacks to the inherited AdViewDelegate methods for one fixed
 * ad view. Both onLoadFail and onShowFail go through the same failure report, so the view can tell
 * a load failure from a show failure only by the message text.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.mintegral.msdk.out.InterstitialListener;

/**
 * Reports the callbacks of a Mintegral interstitial to its ad view.
 */
public class MobvistaInterstitialListener extends AdViewDelegate implements InterstitialListener {

    private final AbstractAdClientView adClientView;

    public MobvistaInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoadSuccess() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onLoadFail(String message) {
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onShow() {
        onShowedAd(adClientView);
    }

    @Override
    public void onShowFail(String message) {
        // A show failure is reported as a failure to receive, carrying Mintegral's message.
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onClose() {
        onClosedAd(adClientView);
    }
}
