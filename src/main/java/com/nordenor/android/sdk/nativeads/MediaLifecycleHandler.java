package com.nordenor.android.sdk.nativeads;

/**
 * Lifecycle of a network media view hosted in an AdClientMediaView.
 */
public interface MediaLifecycleHandler {

    void resume();

    void pause();

    void destroy();
}
