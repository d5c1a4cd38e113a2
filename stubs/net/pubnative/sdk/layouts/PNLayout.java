// Stand-in for PubNative's layout base (the type of the layouts' load listener): a load succeeds for a non-empty app token and placement.
package net.pubnative.sdk.layouts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class PNLayout {

    public interface LoadListener {

        void onPNLayoutLoadFinish(PNLayout layout);

        void onPNLayoutLoadFail(PNLayout layout, Exception exception);
    }

    private LoadListener loadListener;
    boolean loaded;

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void load(Context context, String appToken, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = appToken != null && !appToken.isEmpty() && placementName != null && !placementName.isEmpty();
            if (loadListener == null) {
                return;
            }
            if (loaded) {
                loadListener.onPNLayoutLoadFinish(this);
            } else {
                loadListener.onPNLayoutLoadFail(this, new Exception("No app token or placement"));
            }
        });
    }
}
