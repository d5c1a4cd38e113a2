/*
 * Forwards Yandex interstitial events to the inherited AdViewDelegate methods for one fixed client
 * view. Loaded, failed to load, shown and dismissed map in turn to received, failed, showed and
 * closed, one report each.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

/**
 * Reports the events of a Yandex interstitial to its client view.
 */
public class YandexInterstitialListener extends AdViewDelegate implements InterstitialEventListener {

    private final AbstractAdClientView adClientView;

    public YandexInterstitialListener(AbstractAdClientView adClientView, boolean shouldOpenLinksInApp) {
        // Shares the YANDEX tag with the banner listener.
        super(AdNetworkType.YANDEX);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError error) {
        // The AdRequestError is reduced to its description string for the failure report.
        onFailedToReceiveAd(adClientView, error.getDescription());
    }

    @Override
    public void onInterstitialShown() {
        onShowedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed() {
        onClosedAd(adClientView);
    }
}
