// Stand-in for Avocarrot's NativeAssetsAdPool: starts a native load and returns its ad at once.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public class NativeAssetsAdPool {

    public static NativeAssetsAd load(Context context, final String placementId,
                                      NativeAssetsConfig.Builder config, NativeAssetsAdCallback callback) {
        final NativeAssetsAd ad = new NativeAssetsAd();
        ad.setCallback(callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.callback == null) {
                    return;
                }
                // A fill comes for any non-empty placement id, and no request is made; the ad SDK
                // fetches its ad from its server.
                if (placementId == null || placementId.isEmpty()) {
                    ad.callback.onAdFailed(ad, new ResponseStatus("No fill for placement '" + placementId + "'"));
                } else {
                    ad.callback.onAdLoaded(ad, new NativeAssets(placementId));
                }
            }
        });
        return ad;
    }
}
