package com.nordenor.android.sdk.networks.adapters.nativeads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

/**
 * Forwards Facebook native ad events to the adapter's shared listener.
 */
class FacebookNativeAdapter$1 implements NativeAdListener {

    final FacebookNativeAdapter adapter;

    FacebookNativeAdapter$1(FacebookNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A null error is reported with a null message.
        adapter.abstractNativeAdListener.onFailedToReceiveAd(
                adapter.getNativeAd(), adError != null ? adError.getErrorMessage() : null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Assumes the loaded ad is a NativeAdBase. Any other type throws ClassCastException.
        NativeAdBase nativeAd = (NativeAdBase) ad;
        adapter.fillNativeAd(nativeAd);
        adapter.abstractNativeAdListener.onReceivedAd(adapter.getNativeAd(), true);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adapter.abstractNativeAdListener.onClickedAd(adapter.getNativeAd());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        adapter.setShowedMinimalTimeFromSupportNetwork(true);
        adapter.setImpressionsSentBySupportNetwork(true);
        adapter.abstractNativeAdListener.onShowedAd(adapter.getNativeAd());
    }

    /**
     * Media download is ignored. The ad is reported ready as soon as onAdLoaded fires.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
