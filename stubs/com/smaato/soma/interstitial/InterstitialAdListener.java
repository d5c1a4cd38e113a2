// Stand-in for Smaato's interstitial listener: the load and display callbacks of an Interstitial.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {

    void onReadyToShow();

    void onFailedToLoadAd(String errorMessage);

    void onWillShow();

    void onWillClose();
}
