/*
 * Wraps a VunglePub instance and a placement reference id as an AdWrapper for video ads. showAd
 * plays the placement only when Vungle reports it playable. Resume and pause forward to the
 * publisher's lifecycle calls, and destroy clears every event listener registered on the publisher
 * instead of calling the base destroy.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import com.nordenor.android.sdk.listeners.VungleAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.vungle.publisher.VunglePub;

public class VungleWrapper {


    public static AdWrapper getWrapper(final AbstractAdClientView adClientView, final VunglePub vunglePub, final VungleAdListener listener,
            final String placementReferenceId) throws Exception {
        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                // Any exception from the playability check or from playing is caught and turned
                // into a failure callback carrying the exception's message, so showAd itself does
                // not throw.
                try {
                    showVideoAd(adClientView, vunglePub, listener, placementReferenceId);
                } catch (Exception e) {
                    listener.onFailedToReceiveAd(adClientView, e.getMessage());
                }
            }

            @Override
            public void resume() {
                vunglePub.onResume();
            }

            @Override
            public void pause() {
                vunglePub.onPause();
            }

            @Override
            public void destroy() {
                vunglePub.clearEventListeners();
            }
        };
    }

    private static void showVideoAd(AbstractAdClientView adClientView, VunglePub vunglePub, VungleAdListener listener, String placementReferenceId) throws Exception {
        // Play a video ad for the given placement
        if (vunglePub.isAdPlayable(placementReferenceId)) {
            // The ad plays with the publisher's global ad configuration, not a per-placement one.
            vunglePub.playAd(placementReferenceId, vunglePub.getGlobalAdConfig());
        } else {
            listener.onFailedToReceiveAd(adClientView, "Unable To Play Ad ");
        }

    }

}
