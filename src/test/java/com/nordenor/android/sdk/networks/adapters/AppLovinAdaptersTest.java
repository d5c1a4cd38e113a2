/*
 * Drives the AppLovin banner, interstitial, rewarded and native adapters through AdEventsFixture
 * and checks the order of the recorded events. It also covers an unsupported banner size, a show
 * before loading, a native ad destroyed before its impression is counted, and an empty key.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.AppLovinBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AppLovinInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AppLovinNativeAdAdapter;
import com.nordenor.android.sdk.networks.adapters.rewarded.AppLovinRewarded;
import com.nordenor.android.sdk.type.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerLoadsShowsAndReportsClicks() throws Exception {
        // This banner reports showed between received and clicked.
        assertEquals(asList("received", "showed", "clicked"),
                clicked(AppLovinBannerFactory.getWrapper(activity, adView(), AdType.BANNER_320X50, "key")));
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        // 300x250 is a size this factory does not handle, so it returns null.
        assertNull(AppLovinBannerFactory.getWrapper(activity, adView(), AdType.BANNER_300X250, "key"));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(AppLovinInterstitialWrapper.getWrapper(activity, adView(), "key")));
    }

    @Test
    public void rewardedLoadsShowsAndRewardsBeforeClosing() throws Exception {
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(AppLovinRewarded.getWrapper(activity, adView(), "key")));
    }

    @Test
    public void showBeforeTheAdIsLoadedReportsFailure() throws Exception {
        AppLovinInterstitialWrapper.getWrapper(activity, adView(), "key").showAd();
        // Both are shown before the looper has run their loads, so each one logs its own failure.
        AppLovinRewarded.getWrapper(activity, adView(), "key").showAd();

        assertEquals(asList("failed Error displaying interstitial ad", "failed Error displaying rewarded ad"), events);
    }

    @Test
    public void nativeAdHoldsAssetsCountsTheImpressionAndOpensClicks() throws Exception {
        AdClientNativeAd ad = nativeAd();
        loaded(new AppLovinNativeAdAdapter(activity, ad, "key"));
        FrameLayout layout = rendered(ad);
        // Idling after rendering lets the impression go out before the title view is clicked.
        idleMainLooper();
        layout.findViewById(2).performClick();

        // The loaded content carries the key with a -0 suffix.
        assertEquals("Title key-0", text(layout, 2));
        assertEquals("Caption key-0", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals("1.0", ad.getTextAsset(AssetType.RATING));
        assertEquals("https://ads.applovin.invalid/key-0/icon.png", ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        // This ad has no video asset.
        assertNull(ad.getVideoAsset());
        // A click opens the ad's click URL as a started activity.
        assertEquals(ad.getClickUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdDestroyedWhileItsImpressionIsSentReportsNoImpression() throws Exception {
        AdClientNativeAd ad = nativeAd();
        loaded(new AppLovinNativeAdAdapter(activity, ad, "key"));
        rendered(ad);
        // Destroying the ad before the looper runs the impression leaves only received in the
        // list.
        ad.destroy();
        idleMainLooper();

        assertEquals(asList("received"), events);
    }

    @Test
    public void nativeAdWithEmptyKeyFails() throws Exception {
        // An empty key fails the load with a no-ads message.
        assertEquals(asList("failed No ads"), loaded(new AppLovinNativeAdAdapter(activity, nativeAd(), "")));
    }
}
