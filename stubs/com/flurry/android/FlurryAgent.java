// Stand-in for Flurry's FlurryAgent: a session runs from onStartSession to onEndSession once init has a non-empty API key.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

    private static String apiKey;
    private static boolean sessionActive;

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void onStartSession(Context context) {
        sessionActive = apiKey != null && !apiKey.isEmpty();
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }
}
