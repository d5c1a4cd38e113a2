// Stand-in for InMobi's banner listener: load and click events of a banner.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

public interface BannerAdEventListener {
    void onAdLoadSucceeded(InMobiBanner banner);
    void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);
    void onAdClicked(InMobiBanner banner);
}
