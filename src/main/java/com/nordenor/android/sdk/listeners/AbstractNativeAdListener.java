package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;

/**
 * The app's listener for the events of a native ad, set with
 * {@link AdClientNativeAd#setNativeAdListener}.
 */
public abstract class AbstractNativeAdListener {

    /**
     * Called after the ad's assets were filled.
     */
    public abstract void onReceivedAd(AdClientNativeAd nativeAd, boolean isLoaded);

    /**
     * @param message the network's reason, or null when it gave none
     */
    public abstract void onFailedToReceiveAd(AdClientNativeAd nativeAd, String message);

    public abstract void onClickedAd(AdClientNativeAd nativeAd);

    public abstract void onShowedAd(AdClientNativeAd nativeAd);
}
