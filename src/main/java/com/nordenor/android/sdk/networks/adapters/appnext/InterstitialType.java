package com.nordenor.android.sdk.networks.adapters.appnext;

/**
 * The Appnext full-screen format that AppnextInterstitialWrapper builds.
 */
public enum InterstitialType {
    VIDEO,
    INTERSTITIAL
}
