package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.FlurryBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.FlurryInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.FlurryNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlurryAdaptersTest {

    private final RecordedAdEvents app = new RecordedAdEvents();
    private final Context context = app.context;

    @Before
    public void startSession() {
        FlurryAgent.init(context, "key");
        FlurryAgent.onStartSession(context);
    }

    @Test
    public void bannerLoadsIntoTheSizedLayoutAndReportsClicks() throws Exception {
        AdClientView view = app.adView(AdType.BANNER_320X50);
        FrameLayout layout = new FrameLayout(context);

        FlurryBannerFactory.getWrapper(context, view, layout, "space");
        ShadowLooper.idleMainLooper();
        layout.getChildAt(0).performClick();

        assertSame(view, layout.getParent());
        assertEquals(AdType.BANNER_320X50.getPxWidth(view), layout.getLayoutParams().width);
        assertTrue(AdapterState.sessionStarted.get());
        assertEquals(Arrays.asList("received", "clicked"), app.events);
    }

    @Test
    public void bannerWithoutSessionFailsAtOnce() throws Exception {
        FlurryAgent.onEndSession(context);

        FlurryBannerFactory.getWrapper(context, app.adView(AdType.BANNER_320X50), new FrameLayout(context), "space");

        assertEquals(Arrays.asList("failed: Error displaying banner ad"), app.events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = FlurryInterstitialWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), "space");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        wrapper.destroy();

        assertEquals(Arrays.asList("received", "showed", "closed"), app.events);
    }

    @Test
    public void interstitialWithoutSessionFailsToLoadAndToShow() throws Exception {
        FlurryAgent.onEndSession(context);

        FlurryInterstitialWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), "space").showAd();

        assertEquals(Arrays.asList("failed: Error loading interstitial ad",
                "failed: Error displaying interstitial ad"), app.events);
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersIntoTheBoundLayout() throws Exception {
        LinearLayout layout = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        AdClientNativeAd ad = app.nativeAd(new AdClientNativeAdBinder(0).bindView(ViewType.TITLE_TEXT_VIEW, 1));

        new FlurryNativeAdapter(context, ad, "key", "space").loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.renderView(layout));
        layout.performClick();

        assertEquals("headline space", title.getText().toString());
        assertEquals("summary space", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertEquals(1.0, Double.parseDouble(ad.getTextAsset(AssetType.RATING)), 1e-6);
        assertEquals("https://ads.flurry.invalid/space/secImage.png",
                ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals(Arrays.asList("received", "showed", "clicked"), app.events);
    }

    @Test
    public void nativeAdWithEmptyAdSpaceFails() throws Exception {
        new FlurryNativeAdapter(context, app.nativeAd(new AdClientNativeAdBinder(0)), "key", "").loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed: [FLURRY] [NATIVE]: Error type: FETCH Code: 1"), app.events);
    }
}
