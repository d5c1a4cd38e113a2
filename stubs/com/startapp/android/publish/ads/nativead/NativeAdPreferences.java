// Stand-in for StartApp's NativeAdPreferences: the number of ads a request asks for.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    int adsNumber;

    public void setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
    }
}
