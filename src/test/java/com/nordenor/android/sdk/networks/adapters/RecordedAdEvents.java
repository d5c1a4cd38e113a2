package com.nordenor.android.sdk.networks.adapters;

import android.app.Application;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdClientView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: the app's ad views and native ads, with listeners that record the events they get.
 */
class RecordedAdEvents {

    final Application context = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();

    AdClientView adView(AdType type) {
        AdClientView view = new AdClientView(context, type);
        view.setAdEventsListener(new AdEventsListener() {
            public void onReceivedAd(AbstractAdClientView v) { events.add("received"); }
            public void onFailedToReceiveAd(AbstractAdClientView v, String m) { events.add("failed: " + m); }
            public void onClickedAd(AbstractAdClientView v) { events.add("clicked"); }
            public void onShowedAd(AbstractAdClientView v) { events.add("showed"); }
            public void onClosedAd(AbstractAdClientView v) { events.add("closed"); }
            public void onRewardedAd(AbstractAdClientView v) { events.add("rewarded"); }
        });
        return view;
    }

    AdClientNativeAd nativeAd(AdClientNativeAdBinder binder) {
        AdClientNativeAd ad = new AdClientNativeAd(context, binder);
        ad.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd a, boolean loaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd a, String m) { events.add("failed: " + m); }
            public void onClickedAd(AdClientNativeAd a) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd a) { events.add("showed"); }
        });
        return ad;
    }
}
