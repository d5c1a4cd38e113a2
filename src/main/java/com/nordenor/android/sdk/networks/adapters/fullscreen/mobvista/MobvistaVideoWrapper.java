/*
 * Creates a Mintegral interstitial video handler for the ad unit id and registers a video listener
 * bound to the ad view. It then starts loading before returning the wrapper, whose showAd asks the
 * handler to show. The listener is set before load is called, so it is in place for any callbacks
 * the load produces.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista;

import com.nordenor.android.sdk.listeners.MobvistaVideoListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

public class MobvistaVideoWrapper {

    public static AdWrapper getWrapper(final AbstractAdClientView adClientView, final MobvistaAdParams mobvistaAdParams) throws Exception {
        // init listener
        final MobvistaVideoListener listener = new MobvistaVideoListener(adClientView);
        // get mv handler
        final MTGInterstitialVideoHandler interstitialVideoHandler = new MTGInterstitialVideoHandler(mobvistaAdParams.getAdUnitId());
        // set listener
        interstitialVideoHandler.setRewardVideoListener(listener);
        // load mv video
        interstitialVideoHandler.load();
        // return ad wrapper
        return new AdWrapper(interstitialVideoHandler) {
            @Override
            public void showAd() {
                if (interstitialVideoHandler != null) {
                    interstitialVideoHandler.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying video interstitial ad");
                }
            }
        };
    }

}
