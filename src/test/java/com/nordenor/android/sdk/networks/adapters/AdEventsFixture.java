package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's side of the network adapter tests: ad views and native ads whose listeners record the
 * events, and a native layout with icon (id 1), title (2), call to action (3) and media (4) views.
 */
abstract class AdEventsFixture {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<>();

    AdClientView adView(AdType adType) {
        AdClientView view = new AdClientView(activity, adType);
        view.setAdEventsListener(new AdEventsListener() {
            public void onReceivedAd(AbstractAdClientView v) { events.add("received"); }
            public void onFailedToReceiveAd(AbstractAdClientView v, String m) { events.add("failed " + m); }
            public void onClickedAd(AbstractAdClientView v) { events.add("clicked"); }
            public void onShowedAd(AbstractAdClientView v) { events.add("showed"); }
            public void onClosedAd(AbstractAdClientView v) { events.add("closed"); }
            public void onRewardedAd(AbstractAdClientView v) { events.add("rewarded"); }
        });
        return view;
    }

    /** A 320x50 ad view, the one most banner, fullscreen and rewarded tests report to. */
    AdClientView adView() {
        return adView(AdType.BANNER_320X50);
    }

    AdClientNativeAd nativeAd() {
        return nativeAd(activity, 0);
    }

    AdClientNativeAd nativeAd(Context context, int layoutId) {
        return nativeAd(context, binder(layoutId));
    }

    AdClientNativeAdBinder binder(int layoutId) {
        return new AdClientNativeAdBinder(layoutId)
                .bindView(ViewType.ICON_VIEW, 1).bindView(ViewType.TITLE_TEXT_VIEW, 2)
                .bindView(ViewType.CALL_TO_ACTION_VIEW, 3).bindView(ViewType.MEDIA_VIEW, 4);
    }

    AdClientNativeAd nativeAd(Context context, AdClientNativeAdBinder binder) {
        AdClientNativeAd nativeAd = new AdClientNativeAd(context, binder);
        nativeAd.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd ad, boolean loaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd ad, String m) { events.add("failed " + m); }
            public void onClickedAd(AdClientNativeAd ad) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd ad) { events.add("showed"); }
        });
        return nativeAd;
    }

    FrameLayout layout() {
        FrameLayout layout = new FrameLayout(activity);
        View[] views = {new AdClientIconView(activity), new TextView(activity), new Button(activity),
                new AdClientMediaView(activity)};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(i + 1);
            layout.addView(views[i]);
        }
        return layout;
    }

    /** Renders the native ad into a new layout(). */
    FrameLayout rendered(AdClientNativeAd ad) {
        FrameLayout layout = layout();
        assertTrue(ad.renderView(layout));
        return layout;
    }

    String text(View layout, int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    /** Lets the network's pending load finish, then clicks the banner; gives the events so far. */
    List<String> clicked(AdViewWrapper wrapper) {
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();
        return events;
    }

    /** Lets the network's pending load finish, then shows the ad; gives the events so far. */
    List<String> shown(AdWrapper wrapper) {
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        return events;
    }

    /** Loads the native ad through the adapter and lets the network answer; gives the events so far. */
    List<String> loaded(AbstractNativeAdAdapter adapter) {
        adapter.loadAd();
        ShadowLooper.idleMainLooper();
        return events;
    }
}
