// Stand-in for Appnext's OnAdError: the error callback of its full-screen ads.
package com.appnext.core;

public interface OnAdError {
    void onAdError(String message);
}
