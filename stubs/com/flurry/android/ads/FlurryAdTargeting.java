// Stand-in for Flurry's FlurryAdTargeting: the test-ads flag of a native request; the stand-in serves the same ads either way.
package com.flurry.android.ads;

public class FlurryAdTargeting {

    public void setEnableTestAds(boolean enableTestAds) {
    }
}
