// Stand-in for Mintegral's interstitial listener: load, show and close callbacks of MTGInterstitialHandler.
package com.mintegral.msdk.out;

public interface InterstitialListener {

    void onLoadSuccess();

    void onLoadFail(String message);

    void onShow();

    void onShowFail(String message);

    void onClose();
}
