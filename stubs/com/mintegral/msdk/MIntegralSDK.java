// Stand-in for Mintegral's SDK object: configuration map, init, preload and the plugin load status.
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

    public enum PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }

    private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public Map<String, String> getMTGConfigurationMap(String appId, String apiKey) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("app_key", apiKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        if (!isEmpty(configuration.get("app_id")) && !isEmpty(configuration.get("app_key"))) {
            status = PLUGIN_LOAD_STATUS.COMPLETED;
        }
    }

    /**
     * No ads are fetched here, unlike Mintegral's preload, which loads ads for the unit ahead of
     * use.
     */
    public void preload(final Map<String, Object> map) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isEmpty((String) map.get("unit_id"))) {
                    status = PLUGIN_LOAD_STATUS.COMPLETED;
                }
            }
        });
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
