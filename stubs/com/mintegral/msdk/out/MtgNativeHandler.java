// Stand-in for Mintegral's MtgNativeHandler: loads one campaign for a non-empty "unit_id"; registered views click.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtgNativeHandler {

    private final Object unitId;
    private NativeListener.NativeAdListener listener;
    private final List<View> clickViews = new ArrayList<>();

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        unitId = properties.get("unit_id");
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which requests campaigns over the network, this stub posts to the main
     * thread one campaign built from the unit id, and fails only when that id is null or empty.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (unitId == null || unitId.toString().isEmpty()) {
                    listener.onAdLoadError("No campaign for unit '" + unitId + "'");
                } else {
                    listener.onAdLoaded(Collections.<Campaign>singletonList(new CampaignEx(unitId.toString())), 0);
                }
            }
        });
    }

    public void registerView(View view, List<View> clickableViews, final Campaign campaign) {
        for (View clickable : clickableViews) {
            clickViews.add(clickable);
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(campaign);
                    }
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(0);
                }
            }
        });
    }

    public void registerView(View view, Campaign campaign) {
        registerView(view, Collections.singletonList(view), campaign);
    }

    public void unregisterView(View view, Campaign campaign) {
        for (View clickable : clickViews) {
            clickable.setOnClickListener(null);
        }
        clickViews.clear();
    }

    public void release() {
        listener = null;
    }
}
