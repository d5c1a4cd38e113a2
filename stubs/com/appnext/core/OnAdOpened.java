// Stand-in for Appnext's OnAdOpened: the opened callback of its full-screen ads.
package com.appnext.core;

public interface OnAdOpened {
    void onAdOpened();
}
