// Stand-in for PubNative's PNLargeLayout: an interstitial layout; show opens and closes a loaded ad.
package net.pubnative.sdk.layouts;

public class PNLargeLayout extends PNLayout {

    public interface ViewListener {

        void onPNLayoutViewShown(PNLayout layout);

        void onPNLayoutViewHidden(PNLayout layout);
    }

    private ViewListener viewListener;

    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    public void show() {
        if (loaded && viewListener != null) {
            loaded = false;
            viewListener.onPNLayoutViewShown(this);
            viewListener.onPNLayoutViewHidden(this);
        }
    }
}
