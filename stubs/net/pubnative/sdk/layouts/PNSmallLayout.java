// Stand-in for PubNative's PNSmallLayout: a banner layout whose view exists once it has loaded.
package net.pubnative.sdk.layouts;

import android.content.Context;

public class PNSmallLayout extends PNLayout {

    private PNSmallLayoutView view;
    private boolean tracking;

    public PNSmallLayoutView getView(Context context) {
        if (loaded && view == null) {
            view = new PNSmallLayoutView(context);
        }
        tracking = view != null;
        return view;
    }

    public void stopTrackingView() {
        tracking = false;
    }
}
