// Stand-in for Yandex's banner listener: the events of an AdView.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdLeftApplication();
}
