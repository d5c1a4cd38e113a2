// Stand-in for Tapjoy's TJPlacement: a named placement that requests and shows its content, reporting to its listener.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (name == null || name.isEmpty()) {
                    listener.onContentFailed(TJPlacement.this, "No placement name");
                } else {
                    contentReady = true;
                    listener.onContentLoaded(TJPlacement.this);
                }
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Shown, completed and closed fire at once here, while Tapjoy displays the content and reports
     * each event when it happens.
     */
    public void showContent() {
        if (contentReady) {
            contentReady = false;
            listener.onContentShown(this);
            listener.onContentCompleted(this);
            listener.onContentClosed(this);
        }
    }
}
