// Stand-in for MoPub's StaticNativeAd: a native ad's texts and URLs, made from the ad unit id.
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {
    private final String id;

    StaticNativeAd(String id) { this.id = id; }

    public String getIconImageUrl() { return "https://ads.example/" + id + "/icon.png"; }

    public String getMainImageUrl() { return "https://ads.example/" + id + "/main.png"; }

    public String getTitle() { return "Title " + id; }

    public String getText() { return "Text " + id; }

    public String getCallToAction() { return "Open " + id; }

    /**
     * The stub's values come from the id, not from a server, so an id of 7 characters rates 2.0.
     */
    public Double getStarRating() { return (double) (id.length() % 5); }

    public String getPrivacyInformationIconImageUrl() { return "https://ads.example/" + id + "/privacy.png"; }

    public String getClickDestinationUrl() { return "https://ads.example/" + id + "/click"; }

    public String getPrivacyInformationIconClickThroughUrl() { return "https://ads.example/" + id + "/privacy"; }
}
