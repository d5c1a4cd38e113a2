// Stand-in for Appnext's OnAdLoaded: the loaded callback of its full-screen ads.
package com.appnext.core;

public interface OnAdLoaded {
    void onAdLoaded();
}
