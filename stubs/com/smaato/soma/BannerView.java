// Stand-in for Smaato's BannerView: a banner view that loads for positive publisher and ad space ids and reports clicks.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.soma.internal.requests.settings.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends View {

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private final List<AdListener> adListeners = new ArrayList<>();
    private BannerStateListener bannerStateListener;
    private boolean autoReloadEnabled = true;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (bannerStateListener != null) {
                bannerStateListener.onBannerClicked(this);
            }
        });
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setAutoReloadEnabled(boolean autoReloadEnabled) {
        this.autoReloadEnabled = autoReloadEnabled;
    }

    public void addAdListener(AdListener listener) {
        adListeners.add(listener);
    }

    public void setBannerStateListener(BannerStateListener listener) {
        this.bannerStateListener = listener;
    }

    /**
     * Unlike the real banner, this stub sends no request and never reloads by itself, even though
     * the auto-reload flag is kept.
     */
    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            for (AdListener listener : adListeners) {
                if (adSettings.hasPlacement()) {
                    listener.onReceiveAd(this);
                } else {
                    listener.onFailedToReceiveAd(this, "No publisher or ad space id");
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
