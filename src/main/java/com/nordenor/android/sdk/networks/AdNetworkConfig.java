/*
 * Turns one JSON ad response into the values an ad network adapter needs: a placement key, a
 * channel, an ads API base URL built from the serve domain, and a SyncResult from the tracking
 * manager. The constructor parses first, so a response missing PLACEMENT_KEY or SERVE_DOMAIN
 * throws JSONException before tracking runs.
 */
package com.nordenor.android.sdk.networks;

import com.nordenor.android.sdk.managers.TrackingManager;
import com.nordenor.android.sdk.synchronization.SyncResult;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.Util;
import com.nordenor.android.sdk.view.ResponseWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdNetworkConfig {

    private JSONObject response;
    private ResponseWrapper responseWrapper;

    private int networkType;
    private String channel;
    private String placementKey;
    private String baseUrl;

    private SyncResult syncResult = new SyncResult();
    private TrackingManager trackingManager;

    public AdNetworkConfig(JSONObject json)
            throws JSONException {

        parseResponse(json);
        initTracking(json);
    }

    /**
     * Null-safe because equals is called on the literal; a null network gives false.
     */
    public static boolean isEpomApp(String network) {
        return "EPOM_APP".equals(network);
    }

    public void parseResponse(JSONObject json)
            throws JSONException {

        response = json;

        responseWrapper = ResponseWrapper.fromJson(json);
        networkType = responseWrapper.getPlacement().getNetworkType();

        // Stays null when the response has no CHANNEL key.
        channel = json.optString("CHANNEL", null);

        JSONObject jNetworkData = responseWrapper.getPlacement().getNetworkParameters();
        placementKey = jNetworkData.getString("PLACEMENT_KEY");

        String serveDomain =
                jNetworkData.getString("SERVE_DOMAIN");
        baseUrl = Util.getBaseUrl(serveDomain, Util.ADS_API, false);
    }

    public void initTracking(JSONObject json) {

        // The manager is created on the first call and reused after that; the warning is logged
        // only at that creation.
        if (trackingManager == null) {
            trackingManager = new TrackingManager();
            AdClientLog.w("AdClientSDK", "Tracking manager is not ready.", null);
        }
        syncResult = trackingManager.processResponse(json);
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public SyncResult getSyncResult() {
        return syncResult;
    }

    public String getChannel() {
        return channel;
    }

}
