/*
 * Checks the Facebook adapters: the banner factory for a supported size and a null wrapper for an
 * unsupported one, the interstitial through show and close, and the native adapter through asset
 * mapping, rendering and events. An empty placement fails both the banner and the native load with
 * the network's message.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.FacebookBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.FacebookInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.FacebookNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerIsReceivedAndClickedAndUnsupportedSizeGivesNoWrapper() throws Exception {
        AdClientView view = adView();
        AdViewWrapper wrapper = FacebookBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "placement");
        // The banner view is added to the AdClientView before the click is simulated.
        view.addView(wrapper.getView());

        assertEquals(asList("received", "clicked"), clicked(wrapper));
        // The 468x60 size has no Facebook banner, so the factory returns null instead of a
        // wrapper.
        assertNull(FacebookBannerFactory.getWrapper(activity, view, AdType.BANNER_468X60, "placement"));
    }

    @Test
    public void interstitialIsReceivedShownAndClosed() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(FacebookInterstitialWrapper.getWrapper(activity, adView(), "placement")));
    }

    @Test
    public void nativeAdHoldsAssetsRendersAndReportsImpressionAndClick() throws Exception {
        AdClientNativeAd nativeAd = nativeAd();
        loaded(new FacebookNativeAdapter(activity, nativeAd, "placement"));
        FrameLayout layout = rendered(nativeAd);

        // The icon and cover URLs and the body text all embed the placement string, which ties
        // each asset to its own load.
        assertEquals("https://ads.example/placement/icon.png", nativeAd.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals("https://ads.example/placement/cover.png", nativeAd.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        assertEquals("Body placement", nativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertEquals("Open placement", text(layout, 3));
        idleMainLooper();
        layout.findViewById(3).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
        // The adapter reports that the network sends impressions itself.
        assertTrue(nativeAd.getAdapter().isImpressionsSentBySupportNetwork());
    }

    @Test
    public void emptyPlacementFailsBannerAndNativeLoadsWithTheNetworkMessage() throws Exception {
        // The banner's failure is not asserted here; it stays in events, so the list that loaded
        // returns holds two failures, the banner's first and the native load's second.
        FacebookBannerFactory.getWrapper(activity, adView(), AdType.BANNER_320X50, "");

        assertEquals(asList("failed Empty placement id", "failed Empty placement id"),
                loaded(new FacebookNativeAdapter(activity, nativeAd(), "")));
    }
}
