package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.appnext.core.OnVideoEnded;

/**
 * The Appnext rewarded video's listener: the video's end earns the reward.
 */
public class AppnextListener2 extends AppnextListener implements OnVideoEnded {

    public AppnextListener2(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onVideoEnded() {
        onRewardedAd(adClientView);
    }
}
