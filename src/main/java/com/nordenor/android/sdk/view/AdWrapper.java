package com.nordenor.android.sdk.view;

/**
 * Holds a network's full-screen ad, or the listener that receives it, until the app shows it.
 */
public abstract class AdWrapper {

    /**
     * Kept reachable until destroy(), as the network may hold it only weakly.
     */
    private Object ad;

    public AdWrapper(Object ad) {
        this.ad = ad;
    }

    /**
     * Shows the loaded ad, or reports a failure through the network's listener.
     */
    public abstract void showAd();

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        ad = null;
    }
}
