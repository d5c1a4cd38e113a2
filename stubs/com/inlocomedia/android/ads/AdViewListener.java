// Stand-in for In Loco Media's banner listener: the load and click callbacks of an AdView.
package com.inlocomedia.android.ads;

public interface AdViewListener {

    void onAdViewReady(AdView adView);

    void onAdError(AdView adView, AdError adError);

    void onAdLeftApplication(AdView adView);
}
