// Stand-in for Appnext's OnVideoEnded: the video-ended callback of its full-screen ads.
package com.appnext.core;

public interface OnVideoEnded {
    void onVideoEnded();
}
