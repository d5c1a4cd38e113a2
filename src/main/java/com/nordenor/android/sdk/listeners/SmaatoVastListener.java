package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.video.VastAdListener;

/**
 * Reports a Smaato video's events to its ad view, as the interstitial's listener does.
 */
public class SmaatoVastListener extends SmaatoInterstitialListener implements VastAdListener {

    public SmaatoVastListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }
}
