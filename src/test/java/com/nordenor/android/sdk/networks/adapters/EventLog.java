package com.nordenor.android.sdk.networks.adapters;

import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.util.ArrayList;
import java.util.List;

/** The app's listener in the full-screen adapter tests: records each event it gets, in order. */
class EventLog implements AdEventsListener {

    final List<String> events = new ArrayList<>();

    @Override public void onReceivedAd(AbstractAdClientView view) { events.add("received"); }
    @Override public void onFailedToReceiveAd(AbstractAdClientView view, String message) { events.add("failed:" + message); }
    @Override public void onClickedAd(AbstractAdClientView view) { events.add("clicked"); }
    @Override public void onShowedAd(AbstractAdClientView view) { events.add("shown"); }
    @Override public void onClosedAd(AbstractAdClientView view) { events.add("closed"); }
    @Override public void onRewardedAd(AbstractAdClientView view) { events.add("rewarded"); }
}
