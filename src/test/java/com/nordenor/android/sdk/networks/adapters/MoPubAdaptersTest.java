/*
 * Robolectric tests that drive the MoPub banner, interstitial and native adapters through the
 * fixture helpers and check the ordered event names each one produces. Each test builds a wrapper
 * or adapter for an ad unit string and passes it to a helper: clicked, shown, loaded or rendered.
 * It then compares the result, or the shared events list, with the expected sequence. The native
 * test also checks the assets copied onto the AdClientNativeAd and the activity started by a
 * click, and the last test shows that an empty unit id makes both loads report failures.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.MoPubBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.MoPubInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.MoPubNativeAdapter;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerIsReceivedAndClicked() throws Exception {
        AdClientView view = adView();
        AdViewWrapper wrapper = MoPubBannerFactory.getWrapper(activity, view, "unit");
        // The banner view is attached to the AdClientView before the click, so the click runs on a
        // view that sits inside the ad view's hierarchy.
        view.addView(wrapper.getView());

        assertEquals(asList("received", "clicked"), clicked(wrapper));
    }

    @Test
    public void interstitialIsReceivedShownAndClosed() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(MoPubInterstitialWrapper.getWrapper(activity, adView(), "unit")));
    }

    @Test
    public void nativeAdHoldsAssetsRecordsImpressionAndOpensClickUrl() throws Exception {
        AdClientNativeAd nativeAd = nativeAd();
        loaded(new MoPubNativeAdapter(activity, nativeAd, "unit"));
        FrameLayout layout = rendered(nativeAd);

        // After loading, the main image holds only a URL built from the unit id, while the privacy
        // icon must already carry a drawable.
        assertEquals("https://ads.example/unit/main.png", nativeAd.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        assertNotNull(nativeAd.getImageAsset(AssetType.PRIVACY_ICON_IMAGE).getDrawable());
        assertEquals("Text unit", nativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertEquals("Title unit", text(layout, 2));
        // The view with id 3 is the clickable one, and the view with id 2 holds the title. The
        // click must add "clicked" after "received" and "showed", and it must start an activity
        // whose data string is the click URL.
        layout.findViewById(3).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
        assertEquals("https://ads.example/unit/click",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyUnitFailsBannerAndNativeLoads() throws Exception {
        MoPubBannerFactory.getWrapper(activity, adView(), "");
        loaded(new MoPubNativeAdapter(activity, nativeAd(), ""));

        // The native load fails at once while MoPub is not initialised, otherwise after the request.
        assertTrue(events.remove("failed Empty ad unit id"));
        // Exactly one event must remain, the banner's failure. Only its "failed " prefix is pinned
        // down.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed "));
    }
}
