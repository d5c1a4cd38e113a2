// Stand-in for InMobi's video listener: the video events of a native ad.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class VideoEventListener {
    public void onVideoCompleted(InMobiNative ad) {}
    public void onVideoSkipped(InMobiNative ad) {}
    public void onAudioStateChanged(InMobiNative ad, boolean isAudioEnabled) {}
}
