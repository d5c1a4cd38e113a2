package com.nordenor.android.sdk.synchronization;

/**
 * The tracking settings read from a placement response: the impression and click tracking URLs,
 * each null when the response has none.
 */
public class SyncResult {

    private final String impressionUrl;
    private final String clickUrl;

    public SyncResult() {
        this(null, null);
    }

    public SyncResult(String impressionUrl, String clickUrl) {
        this.impressionUrl = impressionUrl;
        this.clickUrl = clickUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
