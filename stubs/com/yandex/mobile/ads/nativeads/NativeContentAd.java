// Stand-in for Yandex's NativeContentAd: a content ad bound into a NativeContentAdView.
package com.yandex.mobile.ads.nativeads;

public class NativeContentAd extends NativeGenericAd {

    NativeContentAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        bind(view);
    }
}
