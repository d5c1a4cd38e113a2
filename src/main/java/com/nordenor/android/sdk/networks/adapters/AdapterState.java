package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.nordenor.android.sdk.listeners.FlurryAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Flurry session state shared by the Flurry adapters.
 */
public final class AdapterState {

    /**
     * Set once a Flurry session was seen, so that resume() restarts it.
     */
    public static final AtomicBoolean sessionStarted = new AtomicBoolean(false);

    private AdapterState() {
    }

    /**
     * Starts a Flurry session with the API key unless one is active. When none can be started,
     * the failure goes to the listener for the client view, if a listener is given.
     */
    public static void init(Context context, AbstractAdClientView adClientView, FlurryAdListener listener,
                            String apiKey, String adSpaceName) {
        if (!FlurryAgent.isSessionActive()) {
            FlurryAgent.init(context, apiKey);
            FlurryAgent.onStartSession(context);
        }
        if (FlurryAgent.isSessionActive()) {
            sessionStarted.set(true);
        } else if (listener != null) {
            listener.onFailedToReceiveAd(adClientView, "No Flurry session for ad space " + adSpaceName);
        }
    }
}
