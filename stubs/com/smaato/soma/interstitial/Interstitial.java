// Stand-in for Smaato's Interstitial: loads for positive publisher and ad space ids; show opens and closes a loaded ad.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class Interstitial {

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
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
     * The real interstitial opens a full-screen ad, but this stub shows nothing and reports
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
