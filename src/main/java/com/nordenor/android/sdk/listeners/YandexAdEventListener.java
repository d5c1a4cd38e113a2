/*
 * Forwards Yandex banner events to the inherited AdViewDelegate methods for one fixed client view.
 * Loaded becomes received, a failed load passes the AdRequestError's description as the message,
 * and leaving the application reports a click.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

/**
 * Reports the events of a Yandex banner to its client view. Leaving the application counts as a
 * click.
 */
public class YandexAdEventListener extends AdViewDelegate implements AdEventListener {

    private final AbstractAdClientView adClientView;

    public YandexAdEventListener(AbstractAdClientView adClientView, boolean shouldOpenLinksInApp) {
        super(AdNetworkType.YANDEX);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // The failure message is the error's description text, not the error object.
        onFailedToReceiveAd(adClientView, error.getDescription());
    }

    @Override
    public void onAdLeftApplication() {
        onClickedAd(adClientView);
    }
}
