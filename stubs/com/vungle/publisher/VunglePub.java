// Stand-in for Vungle's VunglePub: loads placements by id and plays the loaded ones, reporting to its event listeners.
package com.vungle.publisher;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> playable = new HashSet<>();
    private final AdConfig globalAdConfig = new AdConfig();

    public void addEventListeners(VungleAdEventListener listener) {
        listeners.add(listener);
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void loadAd(final String placementReferenceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean available = placementReferenceId != null && !placementReferenceId.isEmpty();
                if (available) {
                    playable.add(placementReferenceId);
                }
                for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                    listener.onAdAvailabilityUpdate(placementReferenceId, available);
                }
            }
        });
    }

    public boolean isAdPlayable(String placementReferenceId) {
        return playable.contains(placementReferenceId);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    /**
     * The adConfig is ignored and start and end fire at once, always completed, whereas Vungle
     * applies the config and plays the ad before reporting its end.
     */
    public void playAd(String placementReferenceId, AdConfig adConfig) {
        if (playable.remove(placementReferenceId)) {
            for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                listener.onAdStart(placementReferenceId);
                listener.onAdEnd(placementReferenceId, true);
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
