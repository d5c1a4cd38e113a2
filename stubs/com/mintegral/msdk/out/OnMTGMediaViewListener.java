// Stand-in for Mintegral's OnMTGMediaViewListener: full-screen and redirection events of MTGMediaView.
package com.mintegral.msdk.out;

public interface OnMTGMediaViewListener {

    void onEnterFullscreen();

    void onExitFullscreen();

    void onStartRedirection(Campaign campaign, String url);

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);

    void onVideoAdClicked(Campaign campaign);
}
