package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.TappxBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.TappxWrapper;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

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
public class TappxAdaptersTest {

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

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        AdViewWrapper wrapper = TappxBannerFactory.getWrapper(context, view, AdType.BANNER_320X50, "key");
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();
        assertEquals(Arrays.asList("onReceivedAd", "onClickedAd"), events);
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        assertNull(TappxBannerFactory.getWrapper(context, view, AdType.BANNER_300X250, "key"));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() throws Exception {
        AdWrapper wrapper = TappxWrapper.getWrapper(context, view, "key");
        wrapper.showAd();
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        assertEquals(Arrays.asList("onFailedToReceiveAd:Error displaying interstitial ad",
                "onReceivedAd", "onShowedAd", "onClosedAd"), events);
    }

    @Test
    public void emptyKeyFailsTheInterstitialLoad() throws Exception {
        TappxWrapper.getWrapper(context, view, "");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onFailedToReceiveAd:No Tappx key"), events);
    }
}
