// Stand-in for Tappx's banner listener: the load and click callbacks of a TappxBanner.
package com.tappx.sdk.android;

public interface TappxBannerListener {

    void onBannerLoaded(TappxBanner banner);

    void onBannerLoadFailed(TappxBanner banner, String error);

    void onBannerClicked(TappxBanner banner);
}
