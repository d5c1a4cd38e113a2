package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.PubnativeBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.PubNativeInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.PubnativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.PubnativeTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import net.pubnative.sdk.core.Pubnative;
import net.pubnative.sdk.core.request.PNAdTargetingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PubNativeAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdClientView view = new AdClientView(context, AdType.BANNER_320X50);

    {
        view.setAdEventsListener((AdEventsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventsListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args.length > 1 ? ":" + args[1] : ""));
                    return null;
                }));
    }

    private AdClientNativeAd nativeAd() {
        AdClientNativeAd ad = new AdClientNativeAd(context,
                new AdClientNativeAdBinder(0).bindView(AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW, 1));
        ad.getParamParser().setTargetingParams(new TargetingParams.Builder().build());
        ad.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd nativeAd, boolean isLoaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd nativeAd, String message) { events.add("failed:" + message); }
            public void onClickedAd(AdClientNativeAd nativeAd) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd nativeAd) { events.add("showed"); }
        });
        return ad;
    }

    @Test
    public void bannerLoadsAndThenHoldsTheLayoutView() throws Exception {
        AdViewWrapper wrapper = PubnativeBannerFactory.getWrapper(context, view, "token", "placement");
        assertNull(wrapper.getView());
        ShadowLooper.idleMainLooper();
        assertNotNull(wrapper.getView());
        assertEquals(Arrays.asList("onReceivedAd"), events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = PubNativeInterstitialWrapper.getWrapper(context, view, "token", "zone");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        assertEquals(Arrays.asList("onReceivedAd", "onShowedAd", "onClosedAd"), events);
    }

    @Test
    public void nativeAdLoadsAndRendersWithImpressionAndClick() throws Exception {
        AdClientNativeAd ad = nativeAd();
        new PubnativeAdapter(context, ad, "token", "placement").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("Install placement", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("https://ads.pubnative.test/placement/info.png",
                ad.getImageAsset(AssetType.PRIVACY_ICON_IMAGE).getUrl());

        FrameLayout layout = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        assertTrue(ad.renderView(layout));
        layout.performClick();
        assertEquals("Title placement", title.getText().toString());
        assertEquals(Arrays.asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithEmptyPlacementFails() throws Exception {
        new PubnativeAdapter(context, nativeAd(), "token", "").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed:No app token or placement"), events);
    }

    @Test
    public void targetingFillsTheModelOutsideChildMode() throws Exception {
        PubnativeTargeting.setUpCustomParams(context, new TargetingParams.Builder().setAge(30)
                .setGender(Gender.FEMALE).setInterests(Arrays.asList("music")).build());
        PNAdTargetingModel model = Pubnative.getTargeting();
        assertEquals(Integer.valueOf(30), model.age);
        assertEquals("f", model.gender);
        assertEquals(Arrays.asList("music"), model.interests);

        Pubnative.setCoppaMode(false);
        PubnativeTargeting.setUpCustomParams(context, new TargetingParams.Builder().setAge(30)
                .setForChildren(true).build());
        assertTrue(Pubnative.isCoppaModeEnabled());
        assertNull(Pubnative.getTargeting().age);
    }
}
