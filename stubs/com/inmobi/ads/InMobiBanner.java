// Stand-in for InMobi's InMobiBanner: a banner that loads for a positive placement id; a click is reported.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public enum AnimationType { ANIMATION_OFF }

    public InMobiBanner(Activity activity, long placementId) {
        super(activity);
        this.placementId = placementId;
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
    }

    public void setAnimationType(AnimationType type) {}

    /**
     * Auto refresh is ignored here, unlike InMobi, where an enabled banner reloads its ad
     * periodically.
     */
    public void setEnableAutoRefresh(boolean enabled) {}

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void setExtras(Map<String, String> extras) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId > 0) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id"));
        });
    }

    public void pause() {}

    public void resume() {}
}
