/*
 * Creates and loads an InMobi interstitial used as a rewarded ad and returns a wrapper that shows
 * it once ready. getInterstitial builds the ad around the listener, adds display-manager extras
 * when a name is given, starts loading and then starts the listener's timer. The wrapper is built
 * around the interstitial itself, while the listener stays captured for reporting a show failure.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.InMobiListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

public class InMobiRewarded {

    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView,
                                        long placementId, String displayManager)
            throws Exception {
        InMobiListener listener = new InMobiListener(adClientView);
        final InMobiInterstitial rewarded =
                getInterstitial(context, placementId, displayManager, listener);

        return new AdWrapper2(rewarded) {
            @Override
            public void showAd() {
                // Shows only when InMobi reports the interstitial ready; otherwise a failure is
                // reported with no message argument.
                if (rewarded != null && rewarded.isReady()) {
                    rewarded.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }

    private static InMobiInterstitial getInterstitial(Context context, long placementId,
                                                      String displayManager,
                                                      InMobiListener listener) throws Exception {
        InMobiInterstitial interstitial =
                new InMobiInterstitial((Activity) context, placementId, listener);
        // With a null displayManager, the request goes out without extras.
        if (displayManager != null) {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("displaymanager", displayManager);
            // The display manager name is paired with the version of the running InMobi SDK.
            requestParams.put("displaymanagerver", InMobiSdk.getVersion());
            interstitial.setExtras(requestParams);
        }
        interstitial.load();
        // The timer starts only after load has been requested.
        listener.startTimer();
        return interstitial;
    }
}
