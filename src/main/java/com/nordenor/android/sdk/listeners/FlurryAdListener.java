/*
 * Acts as listener for both a Flurry banner and a Flurry interstitial, telling the two apart only
 * by the overload Flurry calls. Each callback becomes the matching inherited AdViewDelegate report
 * for one view, tagged FLURRY, and both error overloads build their message through errorMessage.
 * Banner callbacks give received, clicked and failed; interstitial callbacks give received, shown,
 * closed and failed.
 */
package com.nordenor.android.sdk.listeners;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports the events of a Flurry banner or interstitial to its client view.
 */
public class FlurryAdListener extends AdViewDelegate
        implements FlurryAdBannerListener, FlurryAdInterstitialListener {

    private final AbstractAdClientView adClientView;

    public FlurryAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.FLURRY);
        this.adClientView = adClientView;
    }

    /**
     * Banner and interstitial fetches both count as received for the same view.
     */
    @Override
    public void onFetched(FlurryAdBanner banner) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onClicked(FlurryAdBanner banner) {
        onClickedAd(adClientView);
    }

    @Override
    public void onError(FlurryAdBanner banner, FlurryAdErrorType type, int code) {
        // The banner and the interstitial error overloads share one message format.
        onFailedToReceiveAd(adClientView, errorMessage(type, code));
    }

    @Override
    public void onFetched(FlurryAdInterstitial interstitial) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onDisplay(FlurryAdInterstitial interstitial) {
        onShowedAd(adClientView);
    }

    @Override
    public void onClose(FlurryAdInterstitial interstitial) {
        onClosedAd(adClientView);
    }

    @Override
    public void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int code) {
        onFailedToReceiveAd(adClientView, errorMessage(type, code));
    }

    /**
     * Joins the error type's string form and the code, so code 2 gives "[FLURRY]: Error type: "
     * plus the type and " Code: 2".
     */
    private static String errorMessage(FlurryAdErrorType type, int code) {
        return "[FLURRY]: Error type: " + type + " Code: " + code;
    }
}
