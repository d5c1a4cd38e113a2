package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.AppLovinBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AppLovinInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AppLovinNativeAdAdapter;
import com.nordenor.android.sdk.networks.adapters.rewarded.AppLovinRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;
import com.nordenor.android.sdk.view.AdWrapper2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {

    private final RecordedAdEvents app = new RecordedAdEvents();
    private final Context context = app.context;

    @Test
    public void bannerLoadsShowsAndReportsClicks() throws Exception {
        AdViewWrapper wrapper = AppLovinBannerFactory.getWrapper(context, app.adView(AdType.BANNER_320X50), AdType.BANNER_320X50, "key");
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();

        assertEquals(Arrays.asList("received", "showed", "clicked"), app.events);
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        assertNull(AppLovinBannerFactory.getWrapper(context, app.adView(AdType.BANNER_320X50), AdType.BANNER_300X250, "key"));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = AppLovinInterstitialWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), "key");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();

        assertEquals(Arrays.asList("received", "showed", "closed"), app.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewardsBeforeClosing() throws Exception {
        AdWrapper2 wrapper = AppLovinRewarded.getWrapper(context, app.adView(AdType.BANNER_320X50), "key");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();

        assertEquals(Arrays.asList("received", "showed", "rewarded", "closed"), app.events);
    }

    @Test
    public void showBeforeTheAdIsLoadedReportsFailure() throws Exception {
        AppLovinInterstitialWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), "key").showAd();
        AppLovinRewarded.getWrapper(context, app.adView(AdType.BANNER_320X50), "key").showAd();

        assertEquals(Arrays.asList("failed: Error displaying interstitial ad",
                "failed: Error displaying rewarded ad"), app.events);
    }

    @Test
    public void nativeAdHoldsAssetsCountsTheImpressionAndOpensClicks() throws Exception {
        LinearLayout layout = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        AdClientNativeAd ad = app.nativeAd(new AdClientNativeAdBinder(0).bindView(ViewType.TITLE_TEXT_VIEW, 1));

        new AppLovinNativeAdAdapter(context, ad, "key").loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.renderView(layout));
        ShadowLooper.idleMainLooper();
        title.performClick();

        assertEquals("Title key-0", title.getText().toString());
        assertEquals("Caption key-0", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals("1.0", ad.getTextAsset(AssetType.RATING));
        assertEquals("https://ads.applovin.invalid/key-0/icon.png", ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertNull(ad.getVideoAsset());
        assertEquals(ad.getClickUrl(), shadowOf(app.context).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("received", "showed", "clicked"), app.events);
    }

    @Test
    public void nativeAdWithEmptyKeyFails() throws Exception {
        new AppLovinNativeAdAdapter(context, app.nativeAd(new AdClientNativeAdBinder(0)), "").loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed: No ads"), app.events);
    }
}
