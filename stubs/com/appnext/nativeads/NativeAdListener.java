// Stand-in for Appnext's NativeAdListener: load, error, click and impression callbacks of a NativeAd.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public interface NativeAdListener {

    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, AppnextError appnextError);

    void onAdClicked(NativeAd nativeAd);

    void adImpression(NativeAd nativeAd);
}
