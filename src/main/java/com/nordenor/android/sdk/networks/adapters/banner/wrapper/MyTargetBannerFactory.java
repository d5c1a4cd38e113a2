/*
 * Creates a myTarget banner for a numeric slot and applies custom targeting from the client view's
 * parameters. It sizes the banner in density-scaled pixels aligned to the bottom, adds it to the
 * client view and loads it. A MyTargetAdListener bound to the client view gets its callbacks. The
 * wrapper forwards resume, pause and destroy to the view along with the base class's handling.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.MyTargetAdListener;
import com.nordenor.android.sdk.networks.adapters.request.MyTargetTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.my.target.ads.MyTargetView;

public class MyTargetBannerFactory {

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           final AdType adType,
                                           int slotId) throws Exception {

        MyTargetView myTargetView = new MyTargetView(context);
        myTargetView.init(slotId, false);
        // Targeting is written into the view's custom params after init and before load, so it is
        // part of the request.
        MyTargetTargeting.setUpCustomParams(context, myTargetView.getCustomParams(), adClientView.getParamParser().getTargetingParams());

        adClientView.setVisibility(View.VISIBLE);
        final float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes are dp times density, truncated, for example 300 by 250 at density 1.5 gives
        // 450 by 375.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (adType.getWidth() * density),
                (int) (adType.getHeight() * density));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        myTargetView.setLayoutParams(params);
        adClientView.addView(myTargetView);

        final MyTargetAdListener listener = new MyTargetAdListener(adClientView);
        myTargetView.setListener(listener);
        myTargetView.load();

        return new AdViewWrapper(myTargetView) {

            @Override
            public void resume() {
                // The base resumes first and the view second, while pause does the reverse, so the
                // two calls nest.
                super.resume();
                if (myTargetView != null) {
                    myTargetView.resume();
                }
            }

            @Override
            public void pause() {
                if (myTargetView != null) {
                    myTargetView.pause();
                }
                super.pause();
            }

            @Override
            public void destroy() {
                if (myTargetView != null) {
                    myTargetView.destroy();
                }
                super.destroy();
            }
        };
    }
}
