/*
 * Wraps a Tapjoy placement and listener that the caller has already created, so the ad view can
 * show the content and forward activity lifecycle calls. Nothing is requested here. showAd
 * delegates to the static show helper. That helper shows content only when the placement reports
 * it ready, and otherwise reports a failure through the listener.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.RewardedAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

public class TapjoyRewarded {

    private static void show(AbstractAdClientView adClientView,
                             RewardedAdListener listener, TJPlacement placement) {
        if (placement != null && placement.isContentReady()) {
            placement.showContent();
        } else {
            listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
        }
    }

    public static AdWrapper2 getWrapper(final Context context,
                                        final AbstractAdClientView adClientView,
                                        final RewardedAdListener listener, final TJPlacement placement)
            throws Exception {

        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                TapjoyRewarded.show(adClientView, listener, placement);
            }

            @Override
            public void pause() {
                // pause and resume map to Tapjoy's activity stop and start. Both cast the context
                // to Activity, so another context type throws.
                Tapjoy.onActivityStop((Activity) context);
            }

            @Override
            public void resume() {
                Tapjoy.onActivityStart((Activity) context);
            }

            @Override
            public void destroy() {
                // destroy adds nothing beyond the wrapper's own destroy.
                super.destroy();
            }
        };
    }
}
