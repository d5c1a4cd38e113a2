/*
 * Implements Smaato's ad listener and banner-state listener types and forwards load, failure and
 * click to the inherited AdViewDelegate methods for one fixed ad view. The BannerView argument is
 * never read.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.smaato.soma.AdListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;

/**
 * Reports a Smaato banner's load and click events to its ad view.
 */
public class SmaatoAdListener extends AdViewDelegate implements AdListener, BannerStateListener {

    private final AbstractAdClientView adClientView;

    public SmaatoAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReceiveAd(BannerView bannerView) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onFailedToReceiveAd(BannerView bannerView, String errorMessage) {
        // Not recursive: adClientView's static type, AbstractAdClientView, selects the inherited
        // two-argument overload instead of this BannerView method.
        onFailedToReceiveAd(adClientView, errorMessage);
    }

    @Override
    public void onBannerClicked(BannerView bannerView) {
        onClickedAd(adClientView);
    }
}
