/*
 * Each instance is tied to one network type. Every method reads the view's listener at the moment
 * of the call, so a listener that is set or replaced later receives the events that follow. Only
 * the received and failed-to-receive events are logged, tagged with the network type.
 */
package com.nordenor.android.sdk.view;

import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;

/**
 * Hands the events a network listener reports for an ad view to the app's listener on that view.
 * Nothing is passed on while the view has no listener.
 */
public class AdViewDelegate {

    /**
     * Used only in log lines, for example "[FACEBOOK] received ad".
     */
    private final AdNetworkType networkType;

    public AdViewDelegate(AdNetworkType networkType) {
        this.networkType = networkType;
    }

    public void onReceivedAd(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "[" + networkType + "] received ad");
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onReceivedAd(view);
        }
    }

    public void onFailedToReceiveAd(AbstractAdClientView view) {
        // Uses a null message, which appears in the log as "failed to receive ad: null".
        onFailedToReceiveAd(view, null);
    }

    public void onFailedToReceiveAd(AbstractAdClientView view, String message) {
        // The log line is written before the listener check, so failures are logged even when no
        // listener is set.
        AdClientLog.d("AdClientSDK", "[" + networkType + "] failed to receive ad: " + message);
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onFailedToReceiveAd(view, message);
        }
    }

    public void onClickedAd(AbstractAdClientView view) {
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onClickedAd(view);
        }
    }

    public void onShowedAd(AbstractAdClientView view) {
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onShowedAd(view);
        }
    }

    public void onClosedAd(AbstractAdClientView view) {
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onClosedAd(view);
        }
    }

    public void onRewardedAd(AbstractAdClientView view) {
        AdEventsListener listener = view.getAdEventsListener();
        if (listener != null) {
            listener.onRewardedAd(view);
        }
    }
}
