// Stand-in for StartApp's StartAppAd: takes the host's pause and resume.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    private boolean paused;

    public StartAppAd(Context context) {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
