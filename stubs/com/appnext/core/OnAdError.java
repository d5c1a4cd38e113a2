// Stand-in for Appnext's error callback of its full-screen ads.
package com.appnext.core;

public interface OnAdError {
    void onAdError(String message);
}
