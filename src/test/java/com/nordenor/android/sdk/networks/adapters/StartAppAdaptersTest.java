package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.StartAppBannerFactory;
import com.nordenor.android.sdk.networks.adapters.nativeads.StartAppAdapter;
import com.nordenor.android.sdk.networks.adapters.request.StartAppRequestFactory;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppAdaptersTest {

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
        ad.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd nativeAd, boolean isLoaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd nativeAd, String message) { events.add("failed:" + message); }
            public void onClickedAd(AdClientNativeAd nativeAd) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd nativeAd) { events.add("showed"); }
        });
        return ad;
    }

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        AdViewWrapper wrapper = StartAppBannerFactory.getWrapper(context, view, AdType.BANNER_320X50);
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();
        assertEquals(Arrays.asList("onReceivedAd", "onClickedAd"), events);
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        assertNull(StartAppBannerFactory.getWrapper(context, view, AdType.BANNER_300X250));
    }

    @Test
    public void nativeAdLoadsAndRendersWithClickAndImpression() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClientNativeAd ad = nativeAd();
        new StartAppAdapter(activity, ad).loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("Category 1", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals("OPEN_MARKET", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("https://ads.startapp.test/1/icon.png", ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());

        FrameLayout layout = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setId(1);
        layout.addView(title);
        assertTrue(ad.renderView(layout));
        title.performClick();
        assertEquals("Title 1", title.getText().toString());
        assertEquals(Arrays.asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdNeedsAnActivity() {
        assertThrows(Exception.class, () -> new StartAppAdapter(context, nativeAd()));
    }

    @Test
    public void preferencesCarryTargetingOnlyWithParamsAndAdsEnabled() throws Exception {
        TargetingParams params = new TargetingParams.Builder().setAge(30).setGender(Gender.FEMALE).build();
        SDKAdPreferences preferences = StartAppRequestFactory.getSdkAdPreferences(context, params);
        assertEquals(30, preferences.getAge());
        assertEquals(SDKAdPreferences.Gender.FEMALE, preferences.getGender());

        assertNull(StartAppRequestFactory.getSdkAdPreferences(context, null).getGender());
        AdsEnabledChecker.setEnabled(context, false);
        assertNull(StartAppRequestFactory.getSdkAdPreferences(context, params).getGender());
    }
}
