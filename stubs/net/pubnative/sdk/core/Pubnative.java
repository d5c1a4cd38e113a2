// Stand-in for PubNative's Pubnative: keeps the COPPA mode and the targeting model for later requests.
package net.pubnative.sdk.core;

import net.pubnative.sdk.core.request.PNAdTargetingModel;

public class Pubnative {

    private static boolean coppaMode;
    private static PNAdTargetingModel targeting;

    public static void setCoppaMode(boolean enabled) {
        coppaMode = enabled;
    }

    public static boolean isCoppaModeEnabled() {
        return coppaMode;
    }

    public static void setTargeting(PNAdTargetingModel model) {
        targeting = model;
    }

    public static PNAdTargetingModel getTargeting() {
        return targeting;
    }
}
