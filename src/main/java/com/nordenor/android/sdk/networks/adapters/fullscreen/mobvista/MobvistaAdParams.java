package com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista;

/**
 * The Mintegral app id, app key and ad unit id of one placement.
 */
public class MobvistaAdParams {

    private final String applicationId;
    private final String apiKey;
    private final String adUnitId;

    public MobvistaAdParams(String applicationId, String apiKey, String adUnitId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.adUnitId = adUnitId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
