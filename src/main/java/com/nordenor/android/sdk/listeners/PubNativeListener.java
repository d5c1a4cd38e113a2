package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

import net.pubnative.sdk.layouts.PNLargeLayout;
import net.pubnative.sdk.layouts.PNLayout;

/**
 * Reports a PubNative interstitial's load and display to its ad view. It listens to the given
 * layout's display itself; the load listener is set by the caller.
 */
public class PubNativeListener extends AdViewDelegate
        implements PNLayout.LoadListener, PNLargeLayout.ViewListener {

    private final AbstractAdClientView adClientView;

    public PubNativeListener(AbstractAdClientView adClientView, PNLargeLayout layout) {
        super(AdNetworkType.PUBNATIVE_SDK);
        this.adClientView = adClientView;
        layout.setViewListener(this);
    }

    @Override
    public void onPNLayoutLoadFinish(PNLayout layout) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onPNLayoutLoadFail(PNLayout layout, Exception exception) {
        onFailedToReceiveAd(adClientView, exception != null ? exception.getMessage() : null);
    }

    @Override
    public void onPNLayoutViewShown(PNLayout layout) {
        onShowedAd(adClientView);
    }

    @Override
    public void onPNLayoutViewHidden(PNLayout layout) {
        onClosedAd(adClientView);
    }
}
