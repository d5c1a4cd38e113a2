/*
 * Opens a Mintegral offer wall for an ad unit and reports its load status through a wall listener.
 * getWrapper fills a wrapper instance with the params, the view and an optional title background
 * color, then requests a preload. It then polls the SDK's plugin status once a second, reporting
 * onAdLoaded when the status is COMPLETED or a failure after too many tries. showAd builds and
 * starts the wall, then reports onAdReceived, or reports a failure if opening throws.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista;

import android.content.Context;
import android.os.Handler;

import com.nordenor.android.sdk.listeners.MobvistaWallListener;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;

import java.util.HashMap;
import java.util.Map;

public class MobvistaWallWrapper {

    private MobvistaAdParams mobvistaAdParams;
    private AbstractAdClientView adClientView;
    /**
     * Counts the status polls that have run, incremented before each check; it is never reset, so
     * the limit applies across the wrapper's lifetime.
     */
    private volatile int time = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the wrapper, so
     * getWrapper must run on a thread with a looper, and every poll runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * -1 marks that no title background was configured; any other value is written into the wall
     * properties.
     */
    private int color = -1;
    private MobvistaWallListener listener;

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView, MobvistaAdParams mobvistaAdParams) throws Exception {
        // init wrapper
        final MobvistaWallWrapper wrapper = new MobvistaWallWrapper();
        wrapper.mobvistaAdParams = mobvistaAdParams;
        wrapper.adClientView = adClientView;
        // init color
        Object background = adClientView.getParamParser().getParams().get(ParamsType.TITLE_BACKGROUND_RES_ID);
        if (background != null) {
            // The TITLE_BACKGROUND_RES_ID param must hold an Integer; any other type fails this
            // cast and getWrapper throws.
            wrapper.color = (Integer) background;
        }
        // init and load plugin
        wrapper.listener = new MobvistaWallListener(adClientView);
        wrapper.loadHandler();
        // Removing pending posts of the runnable before posting keeps at most one poll queued; the
        // first poll runs one second later.
        wrapper.resetTimer();
        wrapper.startTimer();
        // return ad wrapper
        return new AdWrapper(wrapper.listener) {
            @Override
            public void showAd() {
                try {
                    wrapper.tryToOpenWall(context);
                    if (wrapper.listener != null) {
                        // onAdReceived is reported as soon as startWall returns, not from a wall
                        // callback.
                        wrapper.listener.onAdReceived();
                    }
                } catch (Exception e) {
                    if (wrapper.listener != null) {
                        // Failures from opening the wall carry a null message; the exception was
                        // already logged in tryToOpenWall.
                        wrapper.listener.onFailedToReceiveAd(adClientView, null);
                    }
                }
            }
        };
    }

    private void loadHandler() throws Exception {
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", mobvistaAdParams.getAdUnitId());
        // The preload goes through the shared SDK instance rather than a handler object, so its
        // completion is detected only by the timer polling the plugin status.
        MIntegralSDKFactory.getMIntegralSDK().preload(preloadMap);
    }

    private void tryToOpenWall(Context context) throws Exception {
        try {
            // get wall properties
            Map<String, Object> properties = MtgWallHandler.getWallProperties(mobvistaAdParams.getAdUnitId());
            // set title and tab background colors
            if (color != -1) {
                // The properties map from getWallProperties is changed in place with the
                // configured value before being passed to the handler.
                properties.put("wall_title_background_color", color);
                properties.put("wall_tab_background_id", color);
            }
            // get mv handler and start wall
            MtgWallHandler mvHandler = new MtgWallHandler(properties, context);
            mvHandler.startWall();
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "", e);
            // The exception is logged and then rethrown so that showAd can report the failure to
            // the listener.
            throw e;
        }
    }

    private void startTimer() {
        // Each post schedules one run of the poll 1000 ms from now, so polls are spaced about a
        // second apart.
        mHandler.postDelayed(runnable, 1000);
    }

    private void resetTimer() {
        mHandler.removeCallbacks(runnable);
    }

    // polls the plugin load status once a second, giving up after five attempts
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                time++;
                // Worked trace: if the status never reaches COMPLETED, the runs with time 1 to 5
                // each repost, and the sixth run (time 6 > 5) reports failure, so giving up takes
                // about six seconds.
                if (MIntegralSDKFactory.getMIntegralSDK().getStatus() == MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                    // Polling stops on this path because the runnable is not reposted.
                    resetTimer();
                    listener.onAdLoaded();
                } else {
                    if (time > 5) {
                        resetTimer();
                        listener.onFailedToReceiveAd(adClientView, null);
                    } else {
                        startTimer();
                    }
                }
            } catch (Exception e) {
                // An exception from the status check or from a listener callback ends polling and
                // is reported as a failure with a null message.
                resetTimer();
                listener.onFailedToReceiveAd(adClientView, null);
            }
        }
    };

}
