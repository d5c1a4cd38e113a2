package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.View;
import android.widget.FrameLayout;

import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.networks.adapters.appnext.InterstitialType;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AppnextInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AppnextNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.rewarded.AppnextRewarded;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppnextAdaptersTest extends AdEventsFixture {

    @Test
    public void videoAndInterstitialLoadThenShow() throws Exception {
        for (InterstitialType type : InterstitialType.values()) {
            events.clear();
            assertEquals(type.name(), asList("received", "showed", "closed"),
                    shown(AppnextInterstitialWrapper.getWrapper(activity, adView(), type, "p1")));
        }
    }

    @Test
    public void rewardedFailsBeforeLoadThenRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = AppnextRewarded.getWrapper(activity, adView(), "p1");
        wrapper.showAd();
        assertEquals(asList("failed Error displaying rewarded ad", "received", "showed", "rewarded", "closed"),
                shown(wrapper));
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersInsideAppnextView() throws Exception {
        AdClientNativeAd ad = nativeAd(activity, binder(0).bindView(ViewType.PRIVACY_ICON_VIEW, 5));
        ad.getParamParser().setTargetingParams(
                new TargetingParams.Builder().setCategories(asList("games", "news")).build());
        assertEquals(asList("received"), loaded(new AppnextNativeAdapter(activity, ad, "p1")));
        assertEquals("Title p1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("games", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertTrue(ad.getVideoAsset() != null);

        FrameLayout layout = layout();
        AdClientIconView privacy = new AdClientIconView(activity);
        privacy.setId(5);
        privacy.setPadding(1, 2, 3, 4);
        layout.addView(privacy, new FrameLayout.LayoutParams(30, 40));
        new FrameLayout(activity).addView(layout);
        assertTrue(ad.renderView(layout));

        NativeAdView appnextView = (NativeAdView) layout.getParent();
        View icon = appnextView.getChildAt(0);
        assertTrue(icon instanceof PrivacyIcon);
        assertEquals(30, icon.getLayoutParams().width);
        assertEquals(40, icon.getLayoutParams().height);
        assertEquals(3, icon.getPaddingRight());
        assertEquals("Title p1", text(layout, 2));
        idleMainLooper();
        layout.findViewById(2).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeLoadWithEmptyIdFailsWithAppnextsMessage() throws Exception {
        assertEquals(asList("failed No ads for placement ''"),
                loaded(new AppnextNativeAdapter(activity, nativeAd(), "")));
    }
}
