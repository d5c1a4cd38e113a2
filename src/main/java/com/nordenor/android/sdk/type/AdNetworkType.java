package com.nordenor.android.sdk.type;

/**
 * Identifies the ad network an adapter or listener serves.
 */
public enum AdNetworkType {
    AD_MOB,
    FACEBOOK,
    IN_MOBI_V3,
    MO_PUB,
    FLURRY,
    YANDEX,
    APPLOVIN,
    MY_TARGET,
    IN_LOCO_MEDIA,
    SMAATO,
    START_APP,
    TAPPX,
    PUBNATIVE_SDK,
    APPNEXT,
    AVOCARROT,
    MOBVISTA,
    ADCOLONY,
    CHARTBOOST,
    TAPJOY,
    UNITY_ADS,
    VUNGLE
}
