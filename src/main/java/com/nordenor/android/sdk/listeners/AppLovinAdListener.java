/*
 * Serves as load, display, click, video and reward listener for one AppLovin ad at once, passing
 * each event to the inherited AdViewDelegate reports for the same view, tagged APPLOVIN. Video
 * start and end are only logged and reach no listener. AppLovinAdListener2 adds the banner's
 * leave-application callback on top.
 */
package com.nordenor.android.sdk.listeners;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports the events of an AppLovin interstitial or rewarded ad to its client view.
 */
public class AppLovinAdListener extends AdViewDelegate implements AppLovinAdLoadListener,
        AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener,
        AppLovinAdRewardListener {

    private final AbstractAdClientView adClientView;

    public AppLovinAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.APPLOVIN);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        // The network prefix is added here, so code 204 becomes "[APPLOVIN]: Error code: 204".
        onFailedToReceiveAd(adClientView, "[APPLOVIN]: Error code: " + errorCode);
    }

    @Override
    public void onAdDisplayed() {
        onShowedAd(adClientView);
    }

    @Override
    public void onAdHidden() {
        onClosedAd(adClientView);
    }

    @Override
    public void onAdClicked() {
        onClickedAd(adClientView);
    }

    @Override
    public void onVideoStarted() {
        // Logged under the tag "AdClientSDK"; playback events have no matching report on the view.
        AdClientLog.d("AdClientSDK", "[APPLOVIN]: video started");
    }

    @Override
    public void onVideoEnded() {
        AdClientLog.d("AdClientSDK", "[APPLOVIN]: video ended");
    }

    @Override
    public void onRewarded() {
        // Only this callback reports a reward; no other AppLovin reward outcome is reported.
        onRewardedAd(adClientView);
    }
}
