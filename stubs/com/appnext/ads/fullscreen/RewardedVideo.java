// Stand-in for Appnext's RewardedVideo: a full-screen video that reports its end before it closes.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.OnVideoEnded;

public class RewardedVideo extends FullScreenVideo {

    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void onPlayed() {
        if (onVideoEnded != null) {
            onVideoEnded.onVideoEnded();
        }
    }
}
