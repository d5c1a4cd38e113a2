package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.FacebookBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.FacebookInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.FacebookNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerIsReceivedAndClickedAndUnsupportedSizeGivesNoWrapper() throws Exception {
        AdClientView view = adView(AdType.BANNER_320X50);
        AdViewWrapper wrapper = FacebookBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "placement");
        view.addView(wrapper.getView());
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();

        assertEquals(Arrays.asList("received", "clicked"), events);
        assertNull(FacebookBannerFactory.getWrapper(activity, view, AdType.BANNER_468X60, "placement"));
    }

    @Test
    public void interstitialIsReceivedShownAndClosed() throws Exception {
        AdWrapper wrapper = FacebookInterstitialWrapper.getWrapper(activity, adView(AdType.BANNER_320X50), "placement");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();

        assertEquals(Arrays.asList("received", "showed", "closed"), events);
    }

    @Test
    public void nativeAdHoldsAssetsRendersAndReportsImpressionAndClick() throws Exception {
        AdClientNativeAd nativeAd = nativeAd(activity, 0);
        new FacebookNativeAdapter(activity, nativeAd, "placement").loadAd();
        ShadowLooper.idleMainLooper();
        FrameLayout layout = layout();

        assertEquals("https://ads.example/placement/icon.png", nativeAd.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals("https://ads.example/placement/cover.png", nativeAd.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        assertEquals("Body placement", nativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertTrue(nativeAd.renderView(layout));
        assertEquals("Open placement", text(layout, 3));
        ShadowLooper.idleMainLooper();
        layout.findViewById(3).performClick();
        assertEquals(Arrays.asList("received", "showed", "clicked"), events);
        assertTrue(nativeAd.getAdapter().isImpressionsSentBySupportNetwork());
    }

    @Test
    public void emptyPlacementFailsBannerAndNativeLoadsWithTheNetworkMessage() throws Exception {
        FacebookBannerFactory.getWrapper(activity, adView(AdType.BANNER_320X50), AdType.BANNER_320X50, "");
        new FacebookNativeAdapter(activity, nativeAd(activity, 0), "").loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed Empty placement id", "failed Empty placement id"), events);
    }
}
