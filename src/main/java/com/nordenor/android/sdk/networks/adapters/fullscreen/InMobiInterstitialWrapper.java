/*
 * Builds and loads an InMobi interstitial for a numeric placement, optionally tagging it with a
 * display manager name and the InMobi SDK version. It then starts the listener's timer and returns
 * a wrapper that shows the ad once it reports ready.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.InMobiListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       long placementId, String displaymanager) throws Exception {
        final InMobiListener listener = new InMobiListener(adClientView);
        // getInterstitial handles creation, extras and loading; the listener is created first
        // because the interstitial constructor takes it.
        final InMobiInterstitial interstitial = getInterstitial(context, placementId, displaymanager, listener);

        return new AdWrapper(interstitial) {
            @Override
            public void showAd() {
                // When the ad is not ready, the failure goes to the listener with no message.
                if (interstitial != null && interstitial.isReady()) {
                    interstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView);
                }
            }

        };
    }

    private static InMobiInterstitial getInterstitial(Context context, long placementId, String displaymanager, InMobiListener listener) throws Exception {
        InMobiInterstitial interstitial;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException,
        // which propagates out through getWrapper.
        interstitial = new InMobiInterstitial((Activity) context, placementId, listener);
        // With no display manager name, no extras are set; with one, both the name and the current
        // SDK version are sent.
        if (displaymanager != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("displaymanager", displaymanager);
            extras.put("displaymanagerver", InMobiSdk.getVersion());
            interstitial.setExtras(extras);
        }

        interstitial.load();

        // The listener's timer starts right after the load is issued.
        listener.startTimer();

        return interstitial;
    }



}
