// Stand-in for Smaato's VAST listener: the load and display callbacks of a Video.
package com.smaato.soma.video;

public interface VastAdListener {

    void onReadyToShow();

    void onFailedToLoadAd(String errorMessage);

    void onWillShow();

    void onWillClose();
}
