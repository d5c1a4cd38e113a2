package com.nordenor.android.sdk.nativeads;

/**
 * The app's callback for the video events of a native ad, set with
 * {@link AdClientNativeAd#setNativeAdMediaControllerCallback}.
 */
public interface NativeAdMediaControllerCallback {

    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoError();

    void onEnterFullscreen();

    void onExitFullscreen();
}
