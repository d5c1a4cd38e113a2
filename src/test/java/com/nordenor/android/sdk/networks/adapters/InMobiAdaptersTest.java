/*
 * Checks the InMobi adapters: the banner in the ad view with no late timeout, the interstitial and
 * rewarded wrappers failing before ready and then completing, a zero placement failing, and the
 * native adapter rendering InMobi's primary view into the media view. InMobiTargeting writes SDK
 * targeting values, and null parameters change nothing. The native test wraps the context so that
 * layout inflation returns the fixture's layout.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.sdk.InMobiSdk;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.InMobiBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.InMobiInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.InMobiNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.InMobiTargeting;
import com.nordenor.android.sdk.networks.adapters.rewarded.InMobiRewarded;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerIsAddedToTheViewReceivedAndClickedAndNoTimeoutFollows() throws Exception {
        AdClientView view = adView();
        // 123L is the placement id; the zero-placement test below shows that an id of 0 is
        // rejected.
        AdViewWrapper wrapper = InMobiBannerFactory.getWrapper(activity, view, 123L, "manager");
        clicked(wrapper);
        // Advancing the main looper one minute runs any delayed timeout; the unchanged event list
        // shows that no failure follows a successful load.
        idleMainLooper(1, TimeUnit.MINUTES);

        assertSame(view, wrapper.getView().getParent());
        assertEquals(asList("received", "clicked"), events);
    }

    @Test
    public void interstitialFailsBeforeReadyThenShowsAndCloses() throws Exception {
        // Showing before the load reports a failure whose message is null, printed as "failed
        // null"; the sequence that follows includes a "rewarded" event even for this interstitial.
        AdWrapper wrapper = InMobiInterstitialWrapper.getWrapper(activity, adView(), 123L, null);
        wrapper.showAd();

        assertEquals(asList("failed null", "received", "showed", "rewarded", "closed"), shown(wrapper));
    }

    @Test
    public void rewardedFailsBeforeReadyThenRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = InMobiRewarded.getWrapper(activity, adView(), 123L, "manager");
        wrapper.showAd();

        assertEquals(asList("failed null", "received", "showed", "rewarded", "closed"), shown(wrapper));
    }

    @Test
    public void zeroPlacementFailsTheLoadWithTheNetworkMessage() throws Exception {
        InMobiBannerFactory.getWrapper(activity, adView(), 0L, null);
        // The load failure comes back through the main looper, so it is recorded only after
        // idling.
        idleMainLooper();

        assertEquals(asList("failed Invalid placement id"), events);
    }

    @Test
    public void nativeAdPutsPrimaryViewIntoMediaViewAndReportsImpressionAndClick() throws Exception {
        // The app's layout resource, as the renderer inflates it to check the bound view classes.
        Context appContext = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Every system service except the layout inflater comes from the wrapped activity.
                return !LAYOUT_INFLATER_SERVICE.equals(name) ? super.getSystemService(name)
                        : new LayoutInflater(this) {
                            // cloneInContext returns this same inflater, so inflaters cloned for
                            // other contexts also return the fixture's layout for any resource.
                            public LayoutInflater cloneInContext(Context context) { return this; }
                            public View inflate(int resource, ViewGroup root) { return layout(); }
                        };
            }
        };
        AdClientNativeAd nativeAd = nativeAd(appContext, 1);
        loaded(new InMobiNativeAdapter(activity, nativeAd, "app", 123L));
        FrameLayout layout = rendered(nativeAd);

        assertEquals("https://ads.example/123/icon.png", nativeAd.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals("3.0", nativeAd.getTextAsset(AssetType.RATING));
        assertEquals("Title 123", text(layout, 2));
        // InMobi's primary view must be placed into the media view, id 4, as its third-party media
        // view.
        assertTrue(((AdClientMediaView) layout.findViewById(4)).hasThirdPartyMediaView());
        idleMainLooper();
        // Idling first records the impression; the click then goes to view 3.
        layout.findViewById(3).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeLoadFailsWithoutSdkMediaOrPrivacyView() throws Exception {
        // This test uses the fixture's default context, without the inflater override above, and
        // the failure is checked only by its message prefix, so the rest of the text can vary.
        new InMobiNativeAdapter(activity, nativeAd(), "app", 123L).loadAd();

        assertTrue(events.get(0).startsWith("failed [InMobi] Required to use"));
    }

    @Test
    public void targetingSetsSdkValuesAndNullParamsSetNothingMore() throws Exception {
        InMobiTargeting.setUpCustomParams(activity, new TargetingParams.Builder().setAge(30)
                .setBirthYear(1990).setGender(Gender.MALE).setInterests(asList("news", "sport"))
                .setLanguage("en").build());
        // The SDK's targeting is read back as one string; the second call with null parameters
        // must leave it exactly equal to this.
        String expected = "location=false age=30 yearOfBirth=1990 gender=MALE interests=news,sport language=en";

        assertEquals(expected, InMobiSdk.getTargeting());
        InMobiTargeting.setUpCustomParams(activity, null);
        assertEquals(expected, InMobiSdk.getTargeting());
    }
}
