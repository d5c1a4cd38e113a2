// Stand-in for PubNative's PubnativeHelper: texts and image URLs made from the ad's placement; a tracked view reports the impression and its clicks.
package net.pubnative.sdk.core.adapter.request;

import android.view.ViewGroup;

import net.pubnative.sdk.core.request.PNAdModel;

public class PubnativeHelper {

    private PNAdModel adModel;
    private ViewGroup trackedView;

    public void setAdModel(PNAdModel adModel) {
        this.adModel = adModel;
    }

    public PNAdModel getAdModel() {
        return adModel;
    }

    public String getTitle() {
        return "Title " + adModel.getPlacementName();
    }

    public String getDescription() {
        return "Description " + adModel.getPlacementName();
    }

    public String getIconUrl() {
        return "https://ads.pubnative.test/" + adModel.getPlacementName() + "/icon.png";
    }

    public String getBannerUrl() {
        return "https://ads.pubnative.test/" + adModel.getPlacementName() + "/banner.png";
    }

    public String getCallToAction() {
        return "Install " + adModel.getPlacementName();
    }

    public float getStarRating() {
        return adModel.getPlacementName().length() % 5 + 0.5f;
    }

    public String getContentInfoImageUrl() {
        return "https://ads.pubnative.test/" + adModel.getPlacementName() + "/info.png";
    }

    public String getContentInfoClickUrl() {
        return "https://ads.pubnative.test/" + adModel.getPlacementName() + "/info";
    }

    public void startTracking(ViewGroup view) {
        trackedView = view;
        view.setOnClickListener(v -> {
            if (adModel.getListener() != null) {
                adModel.getListener().onPNAdClick(adModel);
            }
        });
        if (adModel.getListener() != null) {
            adModel.getListener().onPNAdImpression(adModel);
        }
    }

    public void stopTracking() {
        if (trackedView != null) {
            trackedView.setOnClickListener(null);
            trackedView = null;
        }
    }
}
