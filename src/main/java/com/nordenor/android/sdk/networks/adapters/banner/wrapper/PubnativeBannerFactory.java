/*
 * Loads a Pubnative small layout ad for an app token and placement name and hands back a wrapper
 * for it. The wrapper is built before the listener because the listener receives it along with the
 * layout. The wrapper's getView returns only what setPNSmallLayoutView stored, and destroy stops
 * view tracking on the layout.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;

import com.nordenor.android.sdk.listeners.PubnativeAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;

import net.pubnative.sdk.layouts.PNSmallLayout;
import net.pubnative.sdk.layouts.PNSmallLayoutView;

public class PubnativeBannerFactory {
    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           String appToken,
                                           String placementName) throws Exception {

        PNSmallLayout smallLayout = new PNSmallLayout();
        // The base view comes from layout.getView(context) at construction, before load is called.
        PubnativeWrapper wrapper = new PubnativeWrapper(smallLayout, context);
        PubnativeAdListener listener = new PubnativeAdListener(adClientView, smallLayout, wrapper);
        smallLayout.setLoadListener(listener);
        smallLayout.load(context, appToken, placementName);
        return wrapper;
    }

    public static class PubnativeWrapper extends AdViewWrapper {
        private PNSmallLayout layout;
        private PNSmallLayoutView smallLayoutView;

        PubnativeWrapper(PNSmallLayout layout, Context context) {
            super(layout.getView(context));
            this.layout = layout;
        }

        @Override
        public PNSmallLayoutView getView() {
            return smallLayoutView;
        }

        @Override
        public void destroy() {
            layout.stopTrackingView();
        }

        public void setPNSmallLayoutView(PNSmallLayoutView view) {
            this.smallLayoutView = view;
        }
    }

}
