/*
 * Forwards myTarget banner callbacks to the inherited AdViewDelegate methods for one fixed client
 * view. onLoad reports received, onNoAd passes myTarget's reason as the failure message, and
 * onClick reports a click.
 */
package com.nordenor.android.sdk.listeners;

import com.my.target.ads.MyTargetView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports the events of a myTarget banner to its client view.
 */
public class MyTargetAdListener extends AdViewDelegate implements MyTargetView.MyTargetViewListener {

    private final AbstractAdClientView adClientView;

    public MyTargetAdListener(AbstractAdClientView adClientView) {
        // The MY_TARGET tag is shared with the interstitial listener.
        super(AdNetworkType.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(MyTargetView view) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onNoAd(String reason, MyTargetView view) {
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(MyTargetView view) {
        onClickedAd(adClientView);
    }
}
