// Stand-in for Flurry's banner listener: the events of a FlurryAdBanner.
package com.flurry.android.ads;

public interface FlurryAdBannerListener {
    void onFetched(FlurryAdBanner banner);

    void onClicked(FlurryAdBanner banner);

    void onError(FlurryAdBanner banner, FlurryAdErrorType type, int code);
}
