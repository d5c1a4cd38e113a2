package com.nordenor.android.sdk.managers;

import com.nordenor.android.sdk.synchronization.SyncResult;

import org.json.JSONObject;

/**
 * Reads the tracking part of a placement response. It sends nothing itself.
 */
public class TrackingManager {

    /**
     * Reads TRACKING {IMPRESSION_URL, CLICK_URL} from the response. A response without them gives
     * a result whose URLs are null.
     */
    public SyncResult processResponse(JSONObject json) {
        JSONObject tracking = json.optJSONObject("TRACKING");
        if (tracking == null) {
            return new SyncResult();
        }
        return new SyncResult(tracking.optString("IMPRESSION_URL", null),
                tracking.optString("CLICK_URL", null));
    }
}
