// Stand-in for Mintegral's Campaign: a native ad's texts, image URLs and rating made from its unit id.
package com.mintegral.msdk.out;

public class Campaign {

    protected final String unitId;

    public Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getIconUrl() {
        return "https://mintegral.invalid/" + unitId + "/icon.png";
    }

    public String getImageUrl() {
        return "https://mintegral.invalid/" + unitId + "/image.png";
    }

    public String getAppName() {
        return "App " + unitId;
    }

    public String getAppDesc() {
        return "Description " + unitId;
    }

    public double getRating() {
        return unitId.length() % 5 + 0.5;
    }

    public String getAdCall() {
        return "Install " + unitId;
    }
}
