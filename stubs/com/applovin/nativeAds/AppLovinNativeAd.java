// Stand-in for AppLovin's AppLovinNativeAd: texts and URLs made from the ad id; no video.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Every text and URL is built from the ad id; the rating is the id's length mod 5 plus 1, so
 * "key-0" gives 1; the video URL is null.
 */
public class AppLovinNativeAd {

    private final String id;

    AppLovinNativeAd(String id) {
        this.id = id;
    }

    private String url(String path) {
        return "https://ads.applovin.invalid/" + id + "/" + path;
    }

    public String getIconUrl() {
        return url("icon.png");
    }

    public String getImageUrl() {
        return url("image.png");
    }

    public String getTitle() {
        return "Title " + id;
    }

    public String getCaptionText() {
        return "Caption " + id;
    }

    public String getDescriptionText() {
        return "Description " + id;
    }

    public float getStarRating() {
        return id.length() % 5 + 1;
    }

    public String getCtaText() {
        return "Install " + id;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getClickUrl() {
        return url("click");
    }

    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getClickUrl()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public String getImpressionTrackingUrl() {
        return url("impression");
    }

    public String getVideoStartTrackingUrl() {
        return url("video/start");
    }

    public String getVideoEndTrackingUrl(int position, boolean firstStart) {
        return url("video/end?position=" + position + "&first=" + firstStart);
    }
}
