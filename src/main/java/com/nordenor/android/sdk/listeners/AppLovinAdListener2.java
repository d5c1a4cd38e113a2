package com.nordenor.android.sdk.listeners;

import com.applovin.adview.AppLovinAdViewEventListener;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * Reports the events of an AppLovin banner to its client view: those of AppLovinAdListener, plus
 * leaving the application, which is only logged.
 */
public class AppLovinAdListener2 extends AppLovinAdListener implements AppLovinAdViewEventListener {

    public AppLovinAdListener2(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onLeftApplication() {
        AdClientLog.d("AdClientSDK", "[APPLOVIN]: left application");
    }
}
