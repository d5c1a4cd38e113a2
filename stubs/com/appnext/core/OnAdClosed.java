// Stand-in for Appnext's OnAdClosed: the closed callback of its full-screen ads.
package com.appnext.core;

public interface OnAdClosed {
    void onAdClosed();
}
