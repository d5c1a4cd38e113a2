package com.nordenor.android.sdk.view;

import android.view.View;

/**
 * Holds a network's banner view (which may be null until the network has one) and passes the host's
 * lifecycle to it. Subclasses forward pause, resume and destroy to the network.
 */
public class AdViewWrapper {

    private View view;

    public AdViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Releases the held view; getView() returns null afterwards.
     */
    public void destroy() {
        view = null;
    }
}
