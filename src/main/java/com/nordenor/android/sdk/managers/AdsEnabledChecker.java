package com.nordenor.android.sdk.managers;

import android.content.Context;

/**
 * Decides whether user and targeting data may be attached to ad requests. Ads load either way.
 * The app changes the setting with {@link #setEnabled}; it is on until the app turns it off.
 */
public final class AdsEnabledChecker {

    private static final String PREFS = "AdClientSDKPrefs";
    private static final String KEY_ENABLED = "IS_TARGETING_ENABLED";

    private AdsEnabledChecker() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_ENABLED, enabled)
                .apply();
    }
}
