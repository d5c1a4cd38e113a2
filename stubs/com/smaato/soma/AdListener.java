// Stand-in for Smaato's banner ad listener: the load callbacks of a BannerView.
package com.smaato.soma;

public interface AdListener {

    void onReceiveAd(BannerView bannerView);

    void onFailedToReceiveAd(BannerView bannerView, String errorMessage);
}
