package com.nordenor.android.sdk;

/**
 * Build settings of the SDK.
 */
public class Configuration {

    /**
     * Whether networks are asked for their debug output. Off in this build.
     */
    private static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }
}
