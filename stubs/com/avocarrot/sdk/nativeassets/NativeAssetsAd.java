// Stand-in for Avocarrot's NativeAssetsAd: registered views report clicks; the impression view opens the ad.
package com.avocarrot.sdk.nativeassets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered views report clicks while a callback is set, and unregisterViews or destroy clears
 * their listeners; registering an impression view posts one opened report to the main thread.
 */
public class NativeAssetsAd {

    NativeAssetsAdCallback callback;
    private final List<View> clickViews = new ArrayList<>();

    public void setCallback(NativeAssetsAdCallback callback) {
        this.callback = callback;
    }

    public void registerAdChoiceViewForClick(View view) {
    }

    public void registerViewsForClick(List<View> views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdClicked(NativeAssetsAd.this);
                    }
                }
            });
        }
    }

    public void registerViewForImpression(View view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdOpened(NativeAssetsAd.this);
                }
            }
        });
    }

    public void unregisterViews() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }

    public void destroy() {
        unregisterViews();
        callback = null;
    }
}
