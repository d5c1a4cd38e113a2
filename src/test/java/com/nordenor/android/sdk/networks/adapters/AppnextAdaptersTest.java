package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.networks.adapters.appnext.InterstitialType;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AppnextInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AppnextNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.rewarded.AppnextRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppnextAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();

    private AdClientView adView() {
        AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);
        view.setAdEventsListener(app);
        return view;
    }

    @Test
    public void videoAndInterstitialLoadThenShow() throws Exception {
        for (InterstitialType type : InterstitialType.values()) {
            app.events.clear();
            AdWrapper wrapper = AppnextInterstitialWrapper.getWrapper(activity, adView(), type, "p1");
            idleMainLooper();
            wrapper.showAd();
            assertEquals(type.name(), asList("received", "shown", "closed"), app.events);
        }
    }

    @Test
    public void rewardedFailsBeforeLoadThenRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = AppnextRewarded.getWrapper(activity, adView(), "p1");
        wrapper.showAd();
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("failed:Error displaying rewarded ad", "received", "shown", "rewarded", "closed"),
                app.events);
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersInsideAppnextView() throws Exception {
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(0)
                .bindView(ViewType.TITLE_TEXT_VIEW, 1).bindView(ViewType.PRIVACY_ICON_VIEW, 2);
        AdClientNativeAd ad = new AdClientNativeAd(activity, binder);
        ad.setNativeAdListener(app);
        ad.getParamParser().setTargetingParams(
                new TargetingParams.Builder().setCategories(asList("games", "news")).build());
        new AppnextNativeAdapter(activity, ad, "p1").loadAd();
        idleMainLooper();
        assertEquals(asList("received"), app.events);
        assertEquals("Title p1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("games", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertTrue(ad.getVideoAsset() != null);

        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(1);
        AdClientIconView privacy = new AdClientIconView(activity);
        privacy.setId(2);
        privacy.setPadding(1, 2, 3, 4);
        layout.addView(title);
        layout.addView(privacy, new LinearLayout.LayoutParams(30, 40));
        new FrameLayout(activity).addView(layout);
        assertTrue(ad.renderView(layout));

        NativeAdView appnextView = (NativeAdView) layout.getParent();
        View icon = appnextView.getChildAt(0);
        assertTrue(icon instanceof PrivacyIcon);
        assertEquals(30, icon.getLayoutParams().width);
        assertEquals(40, icon.getLayoutParams().height);
        assertEquals(3, icon.getPaddingRight());
        assertEquals("Title p1", title.getText().toString());
        idleMainLooper();
        title.performClick();
        assertEquals(asList("received", "shown", "clicked"), app.events);
    }

    @Test
    public void nativeLoadWithEmptyIdFailsWithAppnextsMessage() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity, new AdClientNativeAdBinder(0));
        ad.setNativeAdListener(app);
        new AppnextNativeAdapter(activity, ad, "").loadAd();
        idleMainLooper();
        assertEquals(asList("failed:No ads for placement ''"), app.events);
    }
}
