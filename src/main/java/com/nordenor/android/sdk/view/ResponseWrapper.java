/*
 * fromJson reads the PLACEMENT object and builds a Placement holding its numeric network type and
 * the raw NETWORK_DATA object, which callers interpret per network. Other top-level keys are
 * ignored. The wrapper and its Placement have no setters.
 */
package com.nordenor.android.sdk.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placement response: {"PLACEMENT": {"NETWORK_TYPE": int, "NETWORK_DATA": {...}}, ...}.
 */
public class ResponseWrapper {

    private final Placement placement;

    private ResponseWrapper(Placement placement) {
        this.placement = placement;
    }

    /**
     * Throws JSONException when PLACEMENT, its NETWORK_TYPE or its NETWORK_DATA is missing.
     */
    public static ResponseWrapper fromJson(JSONObject json) throws JSONException {
        // getInt also accepts a numeric string such as "3"; a value that is not a number throws
        // JSONException.
        JSONObject jPlacement = json.getJSONObject("PLACEMENT");
        return new ResponseWrapper(new Placement(jPlacement.getInt("NETWORK_TYPE"),
                jPlacement.getJSONObject("NETWORK_DATA")));
    }

    public Placement getPlacement() {
        return placement;
    }

    public static class Placement {

        private final int networkType;
        private final JSONObject networkParameters;

        Placement(int networkType, JSONObject networkParameters) {
            this.networkType = networkType;
            this.networkParameters = networkParameters;
        }

        public int getNetworkType() {
            return networkType;
        }

        public JSONObject getNetworkParameters() {
            return networkParameters;
        }
    }
}
