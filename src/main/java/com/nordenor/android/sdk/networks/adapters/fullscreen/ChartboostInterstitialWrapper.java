/*
 * Registers a Chartboost delegate, caches an interstitial for the "Default" location, and returns
 * a wrapper that shows it and passes pause, resume and destroy to Chartboost's Activity lifecycle
 * hooks.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ChartboostListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.chartboost.sdk.Chartboost;

public class ChartboostInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView) throws Exception {
        final ChartboostListener listener = new ChartboostListener(adClientView);

        // The delegate is set on the Chartboost class itself rather than on an ad object, and
        // caching starts right after.
        Chartboost.setDelegate(listener);
        Chartboost.cacheInterstitial("Default");

        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                try {
                    // Shows the same location that was cached. Any exception thrown here becomes a
                    // failure report instead of propagating to the caller.
                    Chartboost.showInterstitial("Default");
                } catch (Exception e) {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void pause() {
                // The lifecycle hooks cast the context to Activity, so this wrapper needs an
                // Activity context or these calls throw ClassCastException.
                Chartboost.onPause((Activity) context);
            }

            @Override
            public void resume() {
                Chartboost.onResume((Activity) context);
            }

            @Override
            public void destroy() {
                Chartboost.onDestroy((Activity) context);
            }
        };
    }


}
