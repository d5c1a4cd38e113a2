package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaAdParams;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaVideoWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista.MobvistaWallWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.MobvistaNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final MobvistaAdParams params = new MobvistaAdParams("app", "key", "u1");

    private AdClientView adView() {
        AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);
        view.setAdEventsListener(app);
        return view;
    }

    @Test
    public void interstitialAndVideoLoadThenShow() throws Exception {
        AdWrapper interstitial = MobvistaInterstitialWrapper.getWrapper(activity, adView(), params);
        AdWrapper video = MobvistaVideoWrapper.getWrapper(adView(), params);
        idleMainLooper();
        interstitial.showAd();
        video.showAd();
        assertEquals(asList("received", "received", "shown", "closed", "shown", "closed"), app.events);
    }

    @Test
    public void wallReportsItsPluginLoadOnTheNextPollThenOpens() throws Exception {
        AdWrapper wall = MobvistaWallWrapper.getWrapper(activity, adView(), params);
        idleMainLooper();
        assertTrue(app.events.isEmpty());
        idleMainLooper(1, TimeUnit.SECONDS);
        wall.showAd();
        assertEquals(asList("received", "shown"), app.events);
    }

    @Test
    public void nativeAdHoldsAssetsAndPlaysVideoInMintegralsMediaView() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity, new AdClientNativeAdBinder(0)
                .bindView(ViewType.TITLE_TEXT_VIEW, 1).bindView(ViewType.MEDIA_VIEW, 2));
        ad.setNativeAdListener(app);
        new MobvistaNativeAdapter(activity, ad, "app", "key", "u1").loadAd();
        idleMainLooper();
        assertEquals(asList("received"), app.events);
        assertEquals("App u1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("2.5", ad.getTextAsset(AssetType.RATING));

        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(1);
        AdClientMediaView media = new AdClientMediaView(activity);
        media.setId(2);
        layout.addView(title);
        layout.addView(media);
        assertTrue(ad.renderView(layout));
        assertTrue(media.getThirdPartyMediaView() instanceof MTGMediaView);
        idleMainLooper();
        title.performClick();
        assertEquals(asList("received", "shown", "clicked"), app.events);
    }

    @Test
    public void nativeLoadWithEmptyUnitFailsWithMintegralsMessage() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity, new AdClientNativeAdBinder(0));
        ad.setNativeAdListener(app);
        new MobvistaNativeAdapter(activity, ad, "app", "key", "").loadAd();
        idleMainLooper();
        assertEquals(asList("failed:No campaign for unit ''"), app.events);
    }
}
