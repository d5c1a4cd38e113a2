package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * The app's listener for the ad events of an ad view, set with
 * {@link AbstractAdClientView#setAdEventsListener}.
 */
public interface AdEventsListener {

    void onReceivedAd(AbstractAdClientView view);

    /**
     * @param message the network's reason, or null when it gave none
     */
    void onFailedToReceiveAd(AbstractAdClientView view, String message);

    void onClickedAd(AbstractAdClientView view);

    void onShowedAd(AbstractAdClientView view);

    void onClosedAd(AbstractAdClientView view);

    void onRewardedAd(AbstractAdClientView view);
}
