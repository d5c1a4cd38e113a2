// Stand-in for In Loco Media's InLocoMedia: keeps the ads key given at init; native requests need it.
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMedia {

    private static String adsKey;
    private static boolean locationTrackingEnabled;

    public static void init(Context context, InLocoMediaOptions options) {
        adsKey = options.adsKey;
    }

    public static void setLocationTrackingEnabled(Context context, boolean enabled) {
        locationTrackingEnabled = enabled;
    }

    public static boolean isInitialized() {
        return adsKey != null && !adsKey.isEmpty();
    }
}
