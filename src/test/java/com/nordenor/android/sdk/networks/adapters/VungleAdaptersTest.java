package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.nordenor.android.sdk.listeners.VungleAdListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.VungleWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.VungleRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);
    private final VungleAdListener listener = new VungleAdListener(view);
    private final VunglePub vunglePub = new VunglePub();

    {
        view.setAdEventsListener(app);
        vunglePub.addEventListeners(listener);
    }

    @Test
    public void interstitialPlaysLoadedPlacement() throws Exception {
        vunglePub.loadAd("v1");
        AdWrapper wrapper = VungleWrapper.getWrapper(view, vunglePub, listener, "v1");
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void rewardedPlaysLoadedPlacement() throws Exception {
        vunglePub.loadAd("v1");
        AdWrapper wrapper = VungleRewarded.getWrapper(view, vunglePub, listener, "v1");
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void failedLoadThenPlayReportsFailure() throws Exception {
        vunglePub.loadAd("");
        idleMainLooper();
        VungleRewarded.getWrapper(view, vunglePub, listener, "").showAd();
        VungleWrapper.getWrapper(view, vunglePub, listener, "v2").showAd();
        assertEquals(asList("failed:No ad available for ", "failed:Unable To Play Ad ",
                "failed:Unable To Play Ad "), app.events);
    }
}
