/*
 * Adapts an already created Tapjoy placement to the SDK's AdWrapper contract for rewarded ads. The
 * returned wrapper shows the placement's content only when Tapjoy reports it ready, and otherwise
 * reports a failure through the rewarded listener. Pause and resume forward the hosting activity's
 * stop and start to Tapjoy, so the context passed in must be an Activity or those calls fail on
 * the cast.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.RewardedAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

public class TapjoyWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView, final RewardedAdListener listener, final TJPlacement placement)
            throws Exception {
        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                TapjoyWrapper.show(adClientView, listener, placement);
            }

            @Override
            public void pause() {
                Tapjoy.onActivityStop((Activity) context);
            }

            @Override
            public void resume() {
                Tapjoy.onActivityStart((Activity) context);
            }

            @Override
            public void destroy() {
                super.destroy();
            }
        };
    }

    private static void show(AbstractAdClientView adClientView, RewardedAdListener listener, TJPlacement placement) {
        // A placement that is null or still loading is reported to the listener as a display
        // failure rather than shown.
        if (placement != null && placement.isContentReady()) {
            placement.showContent();
        } else {
            listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
        }
    }

}
