// Stand-in for myTarget's MyTargetView: loads a banner for a positive slot id; a click on a loaded banner is reported.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

public class MyTargetView extends FrameLayout {

    private final CustomParams customParams = new CustomParams();
    private int slotId;
    private MyTargetViewListener listener;
    private boolean loaded;

    public MyTargetView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onClick(this);
            }
        });
    }

    public void init(int slotId, boolean trackEnvironment) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * No network request is made here: any positive slot id loads, while the real view fetches its
     * banner from myTarget's servers.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = slotId > 0;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onLoad(this);
            } else {
                listener.onNoAd("no ad for slot " + slotId, this);
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }
}
