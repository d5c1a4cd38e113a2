// Stand-in for Flurry's FlurryAdTargeting: holds the test-ads flag.
package com.flurry.android.ads;

public class FlurryAdTargeting {

    private boolean enableTestAds;

    public void setEnableTestAds(boolean enableTestAds) {
        this.enableTestAds = enableTestAds;
    }
}
