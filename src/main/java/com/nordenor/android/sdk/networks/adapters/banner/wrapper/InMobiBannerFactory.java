/*
 * Adds an InMobi banner for a numeric placement to the ad client view, sized from the client
 * view's ad type and pinned to the bottom. It then loads the banner once, with auto refresh and
 * animation off. An optional display manager name is sent as extras together with the InMobi SDK
 * version. The wrapper forwards pause and resume to the banner; destroy pauses it and then runs
 * the base destroy.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.InMobiAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiBannerFactory {

    public static AdViewWrapper getWrapper(Context context,
                                           final AbstractAdClientView adClientView,
                                           long placementId,
                                           String displaymanager) throws Exception {

        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException before anything is added to the view.
        final InMobiBanner banner = new InMobiBanner((Activity) context, placementId);

        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);

        final InMobiAdListener listener = new InMobiAdListener(adClientView);
        adClientView.setVisibility(View.VISIBLE);
        banner.setEnableAutoRefresh(false);
        banner.setListener(listener);

        final float density = context.getResources().getDisplayMetrics().density;
        // Dimensions are dp scaled by screen density and truncated, for example 320 by 50 at
        // density 2.625 gives 840 by 131 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (adClientView.getAdType().getWidth() * density),
                (int) (adClientView.getAdType().getHeight() * density));
        // This rule is only acted on when the parent lays out its children as a RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        banner.setLayoutParams(params);

        adClientView.addView(banner);

        // With a null display manager no extras are set at all, not even the SDK version.
        if (displaymanager != null) {
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("displaymanager", displaymanager);
            extras.put("displaymanagerver", InMobiSdk.getVersion());
            banner.setExtras(extras);
        }
        listener.startTimer();
        banner.load();

        return new AdViewWrapper(banner) {
            @Override
            public void pause() {
                if (banner != null) {
                    banner.pause();
                }
            }

            @Override
            public void resume() {
                if (banner != null) {
                    banner.resume();
                }
            }

            @Override
            public void destroy() {
                if (banner != null) {
                    banner.pause();
                }
                super.destroy();
            }
        };
    }

}
