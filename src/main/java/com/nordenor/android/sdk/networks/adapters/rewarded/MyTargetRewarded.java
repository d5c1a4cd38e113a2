/*
 * Loads a myTarget interstitial for a numeric slot as a rewarded ad and returns a wrapper that
 * shows and destroys it. The listener is set before load, so every load result reaches the ad
 * view.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.content.Context;

import com.nordenor.android.sdk.listeners.MyTargetListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.my.target.ads.InterstitialAd;

public class MyTargetRewarded {

    public static AdWrapper2 getWrapper(Context context, final AbstractAdClientView adClientView,
                                        int slotId)
            throws Exception {
        final MyTargetListener listener =
                new MyTargetListener(adClientView);
        final InterstitialAd rewarded =
                new InterstitialAd(slotId, context);
        rewarded.setListener(listener);
        rewarded.load();

        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                // rewarded comes from a constructor call before the wrapper exists, so show is
                // called here without a readiness check.
                if (rewarded != null) {
                    rewarded.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                if (rewarded != null) {
                    rewarded.destroy();
                }
                // The ad is destroyed first, and only then does the wrapper's own destroy run.
                super.destroy();
            }
        };
    }
}
