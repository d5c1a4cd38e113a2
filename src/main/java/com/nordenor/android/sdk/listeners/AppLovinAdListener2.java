package com.nordenor.android.sdk.listeners;

import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports the events of an AppLovin banner to its client view.
 */
public class AppLovinAdListener2 extends AdViewDelegate implements AppLovinAdLoadListener,
        AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdViewEventListener {

    private final AbstractAdClientView adClientView;

    public AppLovinAdListener2(AbstractAdClientView adClientView) {
        super(AdNetworkType.APPLOVIN);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoaded() {
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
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
    public void onLeftApplication() {
        AdClientLog.d("AdClientSDK", "[APPLOVIN]: left application");
    }
}
