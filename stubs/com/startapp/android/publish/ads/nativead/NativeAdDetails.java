// Stand-in for StartApp's NativeAdDetails: texts and image URLs made from the ad's number in its load.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class NativeAdDetails {

    public enum CampaignAction {
        OPEN_MARKET,
        LAUNCH_APP
    }

    private final int number;
    private int clicks;
    private int impressions;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getImageUrl() {
        return "https://ads.startapp.test/" + number + "/icon.png";
    }

    public String getSecondaryImageUrl() {
        return "https://ads.startapp.test/" + number + "/main.png";
    }

    public String getTitle() {
        return "Title " + number;
    }

    public String getCategory() {
        return "Category " + number;
    }

    public String getDescription() {
        return "Description " + number;
    }

    public float getRating() {
        return number % 5 + 0.5f;
    }

    public CampaignAction getCampaignAction() {
        return CampaignAction.values()[(number - 1) % 2];
    }

    /**
     * The click is only counted here, whereas StartApp's method reports the click and opens the
     * ad.
     */
    public void sendClick(Context context) {
        clicks++;
    }

    public void sendImpression(Context context) {
        impressions++;
    }
}
