// Stand-in for Smaato's Video: loads for positive publisher and ad space ids; show opens and closes a loaded video.
package com.smaato.soma.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class Video {

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private VastAdListener listener;
    private int videoSkipInterval;
    private boolean loaded;
    private boolean destroyed;

    public Video(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setVastAdListener(VastAdListener listener) {
        this.listener = listener;
    }

    public void setVideoSkipInterval(int seconds) {
        this.videoSkipInterval = seconds;
    }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            loaded = adSettings.hasPlacement();
            if (loaded) {
                listener.onReadyToShow();
            } else {
                listener.onFailedToLoadAd("No publisher or ad space id");
            }
        });
    }

    /**
     * The real class plays a video ad full-screen, while this stub plays nothing and reports
     * opening and closing at once.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onWillShow();
            listener.onWillClose();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
