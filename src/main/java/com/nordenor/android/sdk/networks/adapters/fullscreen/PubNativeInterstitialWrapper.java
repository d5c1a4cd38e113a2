/*
 * Loads a PubNative large-layout ad for an app token and zone, with a listener that also holds the
 * layout. Returns a wrapper that shows the layout on demand.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.PubNativeListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import net.pubnative.sdk.layouts.PNLargeLayout;

public class PubNativeInterstitialWrapper {

    public static AdWrapper getWrapper(Context context, final AbstractAdClientView adClientView,
                                       String appToken, String zoneId) throws Exception {
        final PNLargeLayout layout = new PNLargeLayout();
        PubNativeListener listener = new PubNativeListener(adClientView, layout);
        layout.setLoadListener(listener);
        layout.load(context, appToken, zoneId);

        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                // Shows the layout directly; this showAd has no failure branch.
                if (layout != null) {
                    layout.show();
                }
            }
        };
    }

}
