// Stand-in for Appnext's OnAdClicked: the clicked callback of its full-screen ads.
package com.appnext.core;

public interface OnAdClicked {
    void onAdClicked();
}
