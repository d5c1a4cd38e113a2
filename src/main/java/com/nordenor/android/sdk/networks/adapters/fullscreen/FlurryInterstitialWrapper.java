/*
 * Loads a Flurry interstitial for an ad space when a Flurry session is active. The returned
 * wrapper displays it, restarts the session on resume, and tears down the ad, listener and session
 * on destroy. The interstitial and listener live in static fields, so each getWrapper call
 * replaces them and every wrapper's showAd and destroy act on the latest pair. With no active
 * session, a failure is reported at once and this call creates no interstitial.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.FlurryAdListener;
import com.nordenor.android.sdk.networks.adapters.AdapterState;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;

public class FlurryInterstitialWrapper {

    /**
     * Shared by getWrapper, loadInt and every returned wrapper; destroy sets both fields to null.
     */
    private static FlurryAdInterstitial interstitial;
    private static FlurryAdListener listener;

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       String adSpaceName) throws Exception {
        listener = new FlurryAdListener(adClientView);

        if (FlurryAgent.isSessionActive()) {
            // Records that a session was seen active so that later resume calls restart it;
            // compareAndSet leaves the flag unchanged if it is already true.
            AdapterState.sessionStarted.compareAndSet(false, true);
            loadInt(context, adClientView, adSpaceName);
        }
        else {
            if (listener != null) listener.onFailedToReceiveAd(adClientView, "Error loading interstitial ad");
        }

        return new AdWrapper(listener) {

            @Override
            public void showAd() {
                if (interstitial != null) {
                    interstitial.displayAd();
                } else if (listener != null) {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void resume() {
                // Restarts the session only when the flag is set, which getWrapper does when it
                // finds an active session.
                if (AdapterState.sessionStarted.get()) {
                    FlurryAgent.onStartSession(context);
                }
            }

            @Override
            public void destroy() {
                // Order: the ad is destroyed and cleared, the listener is dropped, then the
                // session is ended if still active. Afterwards showAd does nothing, because both
                // fields are null.
                if (interstitial != null) {
                    interstitial.destroy();
                    interstitial = null;
                }

                listener = null;

                if (FlurryAgent.isSessionActive()) {
                    FlurryAgent.onEndSession(context);
                }
            }

        };
    }

    /**
     * Failures while creating or fetching are caught and reported through onFailedToReceiveAd with the
     * exception message.
     */
    public static void loadInt(Context context, AbstractAdClientView adClientView, String adSpaceName) {
        try {
            // The shared field is assigned before fetching, so a later showAd displays this ad. If
            // construction throws, the field keeps its previous value.
            interstitial = new FlurryAdInterstitial(context, adSpaceName);
            interstitial.setListener(listener);
            interstitial.fetchAd();
        } catch (Exception e) {

            if (listener != null) {
                listener.onFailedToReceiveAd(adClientView, e.getMessage());
            }
        }
    }
}
