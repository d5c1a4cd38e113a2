/*
 * Checks the Mintegral adapters, which use Mobvista-named classes: interstitial, video and wall
 * wrappers through load and show, and the native adapter through asset mapping, video in
 * Mintegral's media view, and events. An empty unit fails the native load with the network's
 * message. One MobvistaAdParams instance, with app, key and unit "u1", is shared by the wrappers
 * in each test.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaAdParams;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaVideoWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaWallWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.MobvistaNativeAdapter;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest extends AdEventsFixture {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh params object.
     */
    private final MobvistaAdParams params = new MobvistaAdParams("app", "key", "u1");

    @Test
    public void interstitialAndVideoLoadThenShow() throws Exception {
        AdWrapper interstitial = MobvistaInterstitialWrapper.getWrapper(activity, adView(), params);
        AdWrapper video = MobvistaVideoWrapper.getWrapper(adView(), params);
        shown(interstitial);
        // Both wrappers report their load before either shows, giving two "received" events first;
        // the interstitial then shows and closes, followed by the video.
        video.showAd();
        assertEquals(asList("received", "received", "showed", "closed", "showed", "closed"), events);
    }

    @Test
    public void wallReportsItsPluginLoadOnTheNextPollThenOpens() throws Exception {
        AdWrapper wall = MobvistaWallWrapper.getWrapper(activity, adView(), params);
        // An immediate idle does not deliver the wall's load, so events are still empty.
        idleMainLooper();
        assertTrue(events.isEmpty());
        // Advancing one second runs the poll that reports the load; after showAd the list ends at
        // "showed", with no close event.
        idleMainLooper(1, TimeUnit.SECONDS);
        wall.showAd();
        assertEquals(asList("received", "showed"), events);
    }

    @Test
    public void nativeAdHoldsAssetsAndPlaysVideoInMintegralsMediaView() throws Exception {
        AdClientNativeAd ad = nativeAd();
        assertEquals(asList("received"), loaded(new MobvistaNativeAdapter(activity, ad, "app", "key", "u1")));
        assertEquals("App u1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("2.5", ad.getTextAsset(AssetType.RATING));

        FrameLayout layout = rendered(ad);
        // The media view, id 4, must hold Mintegral's MTGMediaView as its third-party view for
        // video playback.
        assertTrue(((AdClientMediaView) layout.findViewById(4)).getThirdPartyMediaView() instanceof MTGMediaView);
        idleMainLooper();
        layout.findViewById(2).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeLoadWithEmptyUnitFailsWithMintegralsMessage() throws Exception {
        // An empty unit fails the load with a no-campaign message that quotes the unit.
        assertEquals(asList("failed No campaign for unit ''"),
                loaded(new MobvistaNativeAdapter(activity, nativeAd(), "app", "key", "")));
    }
}
