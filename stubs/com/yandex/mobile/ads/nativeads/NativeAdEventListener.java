// Stand-in for Yandex's NativeAdEventListener: the events of a bound native ad.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
