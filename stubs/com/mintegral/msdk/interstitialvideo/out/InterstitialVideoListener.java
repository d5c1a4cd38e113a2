// Stand-in for Mintegral's interstitial video listener: load, show and close callbacks.
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {

    void onLoadSuccess();

    void onLoadFail(String message);

    void onShow();

    void onShowFail(String message);

    void onClose();
}
