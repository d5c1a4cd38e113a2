package com.nordenor.android.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Util {

    /**
     * Path of the ads API on a serve domain.
     */
    public static final String ADS_API = "ads";

    private Util() {
    }

    /**
     * Builds the base URL of an API on a serve domain, for example ("serve.example.com", ADS_API,
     * false) gives "https://serve.example.com/ads/"; plainHttp picks http instead of https.
     */
    public static String getBaseUrl(String serveDomain, String api, boolean plainHttp) {
        return (plainHttp ? "http://" : "https://") + serveDomain + "/" + api + "/";
    }

    /**
     * Returns reference, or throws NullPointerException with the formatted message when it is null.
     */
    public static <T> T checkNotNull(T reference, String messageFormat, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(messageFormat, args));
        }
        return reference;
    }

    /**
     * The permissions the app's manifest declares; empty, never null, when there are none or the
     * package can't be read.
     */
    public static List<String> getOwnPermissions(Context context) {
        List<String> permissions = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
        return permissions;
    }

    /**
     * The app's user-visible label, or null when it can't be read.
     */
    public static String getApplicationName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label != null ? label.toString() : null;
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
            return null;
        }
    }
}
