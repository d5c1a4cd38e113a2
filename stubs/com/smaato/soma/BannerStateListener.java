// Stand-in for Smaato's banner state listener: the click callback of a BannerView.
package com.smaato.soma;

public interface BannerStateListener {

    void onBannerClicked(BannerView bannerView);
}
