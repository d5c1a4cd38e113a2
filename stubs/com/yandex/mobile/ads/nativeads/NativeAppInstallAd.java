// Stand-in for Yandex's NativeAppInstallAd: an app install ad bound into a NativeAppInstallAdView.
package com.yandex.mobile.ads.nativeads;

public class NativeAppInstallAd extends NativeGenericAd {

    NativeAppInstallAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        bind(view);
    }
}
