package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.FlurryBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.FlurryInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.FlurryNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlurryAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startSession() {
        FlurryAgent.init(context, "key");
        FlurryAgent.onStartSession(context);
    }

    private AdClientView adView() {
        AdClientView view = new AdClientView(context, AdType.BANNER_320X50);
        view.setAdEventsListener(new AdEventsListener() {
            public void onReceivedAd(AbstractAdClientView v) { events.add("received"); }
            public void onFailedToReceiveAd(AbstractAdClientView v, String m) { events.add("failed: " + m); }
            public void onClickedAd(AbstractAdClientView v) { events.add("clicked"); }
            public void onShowedAd(AbstractAdClientView v) { events.add("showed"); }
            public void onClosedAd(AbstractAdClientView v) { events.add("closed"); }
            public void onRewardedAd(AbstractAdClientView v) { events.add("rewarded"); }
        });
        return view;
    }

    private AdClientNativeAd nativeAd(AdClientNativeAdBinder binder) {
        AdClientNativeAd ad = new AdClientNativeAd(context, binder);
        ad.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd a, boolean loaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd a, String m) { events.add("failed: " + m); }
            public void onClickedAd(AdClientNativeAd a) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd a) { events.add("showed"); }
        });
        return ad;
    }

    @Test
    public void bannerLoadsIntoTheSizedLayoutAndReportsClicks() throws Exception {
        AdClientView view = adView();
        FrameLayout layout = new FrameLayout(context);

        FlurryBannerFactory.getWrapper(context, view, layout, "space");
        ShadowLooper.idleMainLooper();
        layout.getChildAt(0).performClick();

        assertSame(view, layout.getParent());
        assertEquals(AdType.BANNER_320X50.getPxWidth(view), layout.getLayoutParams().width);
        assertTrue(AdapterState.sessionStarted.get());
        assertEquals(Arrays.asList("received", "clicked"), events);
    }

    @Test
    public void bannerWithoutSessionFailsAtOnce() throws Exception {
        FlurryAgent.onEndSession(context);

        FlurryBannerFactory.getWrapper(context, adView(), new FrameLayout(context), "space");

        assertEquals(Arrays.asList("failed: Error displaying banner ad"), events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = FlurryInterstitialWrapper.getWrapper(context, adView(), "space");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        wrapper.destroy();

        assertEquals(Arrays.asList("received", "showed", "closed"), events);
    }

    @Test
    public void interstitialWithoutSessionFailsToLoadAndToShow() throws Exception {
        FlurryAgent.onEndSession(context);

        FlurryInterstitialWrapper.getWrapper(context, adView(), "space").showAd();

        assertEquals(Arrays.asList("failed: Error loading interstitial ad",
                "failed: Error displaying interstitial ad"), events);
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersIntoTheBoundLayout() throws Exception {
        LinearLayout layout = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        AdClientNativeAd ad = nativeAd(new AdClientNativeAdBinder(0).bindView(ViewType.TITLE_TEXT_VIEW, 1));

        new FlurryNativeAdapter(context, ad, "key", "space").loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.renderView(layout));
        layout.performClick();

        assertEquals("headline space", title.getText().toString());
        assertEquals("summary space", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        // "1/5" from the network becomes 1.0 on the five-star scale.
        assertEquals(1.0, Double.parseDouble(ad.getTextAsset(AssetType.RATING)), 1e-6);
        assertEquals("https://ads.flurry.invalid/space/secImage.png",
                ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals(Arrays.asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithEmptyAdSpaceFails() throws Exception {
        new FlurryNativeAdapter(context, nativeAd(new AdClientNativeAdBinder(0)), "key", "").loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed: [FLURRY] [NATIVE]: Error type: FETCH Code: 1"), events);
    }
}
