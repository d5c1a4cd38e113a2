// Stand-in for PubNative's PNAdModel: a loaded ad, named by its placement, with its impression and click listener.
package net.pubnative.sdk.core.request;

public class PNAdModel {

    public interface Listener {

        void onPNAdImpression(PNAdModel model);

        void onPNAdClick(PNAdModel model);
    }

    private final String placementName;
    private Listener listener;

    PNAdModel(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }
}
