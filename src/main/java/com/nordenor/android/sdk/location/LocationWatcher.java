package com.nordenor.android.sdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.nordenor.android.sdk.util.AdClientLog;

/**
 * Gives the device's last known location, the fallback for targeting params without one.
 */
public class LocationWatcher {

    private static LocationWatcher instance;

    private final Context context;

    private LocationWatcher(Context context) {
        this.context = context;
    }

    public static synchronized LocationWatcher getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new LocationWatcher(appContext);
        }
        return instance;
    }

    /**
     * The newest last known fix of any provider, or null when there is none or location
     * permission is missing.
     */
    public Location getLocation() {
        Location best = null;
        try {
            LocationManager manager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
        return best;
    }
}
