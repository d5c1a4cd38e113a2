package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.networks.adapters.banner.wrapper.PubnativeBannerFactory;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

import net.pubnative.sdk.layouts.PNLayout;
import net.pubnative.sdk.layouts.PNSmallLayout;

/**
 * Reports a PubNative banner's load to its ad view. Once the layout has loaded, its view is
 * handed to the banner's wrapper, before the ad view hears of it.
 */
public class PubnativeAdListener extends AdViewDelegate implements PNLayout.LoadListener {

    private final AbstractAdClientView adClientView;
    private final PNSmallLayout smallLayout;
    private final PubnativeBannerFactory.PubnativeWrapper wrapper;

    public PubnativeAdListener(AbstractAdClientView adClientView, PNSmallLayout smallLayout,
                               PubnativeBannerFactory.PubnativeWrapper wrapper) {
        super(AdNetworkType.PUBNATIVE_SDK);
        this.adClientView = adClientView;
        this.smallLayout = smallLayout;
        this.wrapper = wrapper;
    }

    @Override
    public void onPNLayoutLoadFinish(PNLayout layout) {
        wrapper.setPNSmallLayoutView(smallLayout.getView(adClientView.getContext()));
        onReceivedAd(adClientView);
    }

    @Override
    public void onPNLayoutLoadFail(PNLayout layout, Exception exception) {
        onFailedToReceiveAd(adClientView, exception != null ? exception.getMessage() : null);
    }
}
