// Stand-in for PubNative's PNRequest: a request succeeds for a non-empty app token and placement.
package net.pubnative.sdk.core.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers later on the main thread, ignoring the context, with a fresh ad on success.
 */
public class PNRequest {

    public interface Listener {

        void onPNRequestLoadFinish(PNRequest request, PNAdModel ad);

        void onPNRequestLoadFail(PNRequest request, Exception exception);
    }

    public void start(Context context, String appToken, String placementName, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appToken == null || appToken.isEmpty() || placementName == null || placementName.isEmpty()) {
                listener.onPNRequestLoadFail(this, new Exception("No app token or placement"));
            } else {
                listener.onPNRequestLoadFinish(this, new PNAdModel(placementName));
            }
        });
    }
}
