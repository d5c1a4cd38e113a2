package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

/**
 * Reports the callbacks of a Mintegral interstitial video to its ad view, as the interstitial's
 * listener does.
 */
public class MobvistaVideoListener extends MobvistaInterstitialListener implements InterstitialVideoListener {

    public MobvistaVideoListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }
}
