/*
 * Wraps a VunglePub instance and a placement reference id so the ad view can play a video ad and
 * forward lifecycle calls. showAd calls showVideoAd. That plays the placement with the instance's
 * global ad config only when it reports playable, and otherwise reports a failure. Any exception
 * from checking or playing is caught in showAd and passed to the listener as the failure message.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import com.nordenor.android.sdk.listeners.VungleAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.vungle.publisher.VunglePub;

public class VungleRewarded {

    private static void showVideoAd(AbstractAdClientView adClientView, VunglePub vunglePub,
                                    VungleAdListener listener, String placementReferenceId)
            throws Exception {
        if (vunglePub.isAdPlayable(placementReferenceId)) {
            vunglePub.playAd(placementReferenceId, vunglePub.getGlobalAdConfig());
        } else {
            listener.onFailedToReceiveAd(adClientView, "Unable To Play Ad ");
        }
    }

    public static AdWrapper2 getWrapper(final AbstractAdClientView adClientView,
                                        final VunglePub vunglePub,
                                        final VungleAdListener listener,
                                        final String placementReferenceId)
            throws Exception {

        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                try {
                    VungleRewarded.showVideoAd(adClientView, vunglePub, listener,
                            placementReferenceId);
                } catch (Exception e) {
                    // If the exception carries no message, null is passed as the reason.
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
                // destroy only clears the event listeners registered on the VunglePub instance.
                vunglePub.clearEventListeners();
            }
        };
    }
}
