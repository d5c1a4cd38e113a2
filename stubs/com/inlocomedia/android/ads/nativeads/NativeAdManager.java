// Stand-in for In Loco Media's NativeAdManager: a request succeeds for a non-empty ad unit id once InLocoMedia has an ads key.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoMedia;

public class NativeAdManager {

    public interface RequestListener {

        void onAdReceived(NativeAdResponse nativeAdResponse);

        void onAdError(AdError adError);
    }

    public static void requestAd(Context context, AdRequest request, RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String adUnitId = request.getAdUnitId();
            if (!InLocoMedia.isInitialized()) {
                listener.onAdError(new AdError("InLocoMedia is not initialized"));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdError(new AdError("No ad unit id"));
            } else {
                listener.onAdReceived(new NativeAdResponse(adUnitId));
            }
        });
    }
}
