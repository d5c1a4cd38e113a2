// Stand-in for Yandex's NativeAdLoader: a block id starting with "content" loads a content ad, any other non-empty one an app install ad.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {

    private final NativeAdLoaderConfiguration configuration;
    private OnLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and the ad type comes only from the block id prefix, whereas Yandex
     * fetches an ad from its servers.
     */
    public void loadAd(AdRequest request) {
        String blockId = configuration.blockId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (blockId == null || blockId.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError("empty block id"));
            } else if (blockId.startsWith("content")) {
                listener.onContentAdLoaded(new NativeContentAd(new NativeAdAssets(blockId)));
            } else {
                listener.onAppInstallAdLoaded(new NativeAppInstallAd(new NativeAdAssets(blockId)));
            }
        });
    }

    public interface OnLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);
    }
}
