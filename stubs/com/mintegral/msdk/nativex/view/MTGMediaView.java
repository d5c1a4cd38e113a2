// Stand-in for Mintegral's MTGMediaView: the view that plays a campaign's video; its playback hooks do nothing.
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

public class MTGMediaView extends FrameLayout {

    public MTGMediaView(Context context) {
        super(context);
    }

    public void setAllowLoopPlay(boolean allowLoopPlay) {
    }

    public void setIsAllowFullScreen(boolean allowFullScreen) {
    }

    /**
     * The campaign is dropped and nothing plays here, unlike Mintegral's view, which plays the
     * campaign's video.
     */
    public void setNativeAd(Campaign campaign) {
    }

    public void setOnMediaViewListener(OnMTGMediaViewListener listener) {
    }

    public void destory() {
    }

    public void onPlayStarted(int position) {
    }

    public void onPlayCompleted() {
    }

    public void onPlayError(String message) {
    }

    public void onPlayProgress(int position, int duration) {
    }

    public void OnBufferingStart(String message) {
    }

    public void OnBufferingEnd() {
    }

    public void onPlaySetDataSourceError(String message) {
    }
}
