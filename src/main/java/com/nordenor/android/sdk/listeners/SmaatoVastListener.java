package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.smaato.soma.video.VastAdListener;

/**
 * Reports a Smaato video's events to its ad view.
 */
public class SmaatoVastListener extends AdViewDelegate implements VastAdListener {

    private final AbstractAdClientView adClientView;

    public SmaatoVastListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onFailedToLoadAd(String errorMessage) {
        onFailedToReceiveAd(adClientView, errorMessage);
    }

    @Override
    public void onWillShow() {
        onShowedAd(adClientView);
    }

    @Override
    public void onWillClose() {
        onClosedAd(adClientView);
    }
}
