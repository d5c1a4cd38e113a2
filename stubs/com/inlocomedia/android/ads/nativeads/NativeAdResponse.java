// Stand-in for In Loco Media's NativeAdResponse: texts and image URLs made from the ad unit id.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;

public class NativeAdResponse {

    private final String adUnitId;
    private int impressions;

    NativeAdResponse(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getIconUrl() {
        return "https://ads.inlocomedia.test/" + adUnitId + "/icon.png";
    }

    public String getMainImageUrl() {
        return "https://ads.inlocomedia.test/" + adUnitId + "/main.png";
    }

    public String getTitle() {
        return "Title " + adUnitId;
    }

    public String getHighlightText() {
        return "Highlight " + adUnitId;
    }

    public String getDescription() {
        return "Description " + adUnitId;
    }

    public float getRating() {
        return adUnitId.length() % 5 + 0.5f;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    /**
     * performClick opens nothing here and only returns whether a context was given, while the SDK
     * opens the ad's target.
     */
    public boolean performClick(Context context) {
        return context != null;
    }

    public void registerImpression(Context context) {
        impressions++;
    }
}
