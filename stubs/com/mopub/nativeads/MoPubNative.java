// Stand-in for MoPub's MoPubNative: a request loads one static native ad, made from the ad unit id, for a non-empty id.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubNative {
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {}

    /**
     * The parameters are ignored and no request is sent; any non-empty id yields one generated
     * static ad.
     */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) listener.onNativeFail(NativeErrorCode.INVALID_REQUEST);
            else listener.onNativeLoad(new NativeAd(new StaticNativeAd(adUnitId)));
        });
    }

    public void destroy() { listener = null; }
}
