// Stand-in for MoPub's NativeAd: a loaded native ad; recording an impression or handling a click calls its event listener.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener listener;

    public interface MoPubNativeEventListener {
        void onImpression(View view);
        void onClick(View view);
    }

    NativeAd(BaseNativeAd baseNativeAd) { this.baseNativeAd = baseNativeAd; }

    public BaseNativeAd getBaseNativeAd() { return baseNativeAd; }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) { this.listener = listener; }

    private void recordImpression(View view) {
        if (listener != null) listener.onImpression(view);
    }

    private void handleClick(View view) {
        if (listener != null) listener.onClick(view);
    }

    public void destroy() { listener = null; }
}
