// Stand-in for In Loco Media's InLocoMediaOptions: the settings handed to InLocoMedia.init.
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMediaOptions {

    private static final InLocoMediaOptions instance = new InLocoMediaOptions();

    String adsKey;
    private boolean locationTrackingEnabled;
    private boolean logEnabled;
    private String[] developmentDevices;

    public static InLocoMediaOptions getInstance(Context context) {
        return instance;
    }

    public void setAdsKey(String adsKey) {
        this.adsKey = adsKey;
    }

    public void setLocationTrackingEnabled(boolean enabled) {
        this.locationTrackingEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public void setDevelopmentDevices(String[] ids) {
        this.developmentDevices = ids;
    }
}
