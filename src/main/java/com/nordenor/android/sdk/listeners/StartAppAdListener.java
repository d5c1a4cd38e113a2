/*
 * Forwards StartApp banner callbacks to the inherited AdViewDelegate methods for one fixed ad
 * view. A received banner and a click each become one report, and the banner View argument is
 * never read.
 */
package com.nordenor.android.sdk.listeners;

import android.view.View;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.startapp.android.publish.ads.banner.BannerListener;

/**
 * Reports a StartApp banner's events to its ad view.
 */
public class StartAppAdListener extends AdViewDelegate implements BannerListener {

    private final AbstractAdClientView adClientView;

    public StartAppAdListener(AbstractAdClientView adClientView) {
        // Tags the reports with the START_APP network type.
        super(AdNetworkType.START_APP);
        this.adClientView = adClientView;
    }

    @Override
    public void onReceiveAd(View banner) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onClick(View banner) {
        onClickedAd(adClientView);
    }
}
