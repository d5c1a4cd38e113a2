// Stand-in for Mintegral's MtgWallHandler: the properties of an offer wall and its start.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MtgWallHandler {

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public MtgWallHandler(Map<String, Object> properties, Context context) {
    }

    public void startWall() {
    }
}
