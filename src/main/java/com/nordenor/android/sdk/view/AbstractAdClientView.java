package com.nordenor.android.sdk.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.location.LocationWatcher;
import com.nordenor.android.sdk.type.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * The view that shows an ad of one AdType. Network adapters read its params and location, add
 * their banners to it and report its events through an {@link AdViewDelegate} to the app's
 * {@link AdEventsListener}.
 */
public abstract class AbstractAdClientView extends RelativeLayout {

    private static volatile boolean testMode;

    private final AdType adType;
    private final AdParamParser paramParser = new AdParamParser();
    private final Map<Class<? extends AdViewWrapper>, AdViewWrapper> wrapperPool = new HashMap<>();
    private AdEventsListener adEventsListener;

    protected AbstractAdClientView(Context context, AdType adType) {
        super(context);
        this.adType = adType;
    }

    /**
     * The SDK-wide test flag; adapters ask their networks for test ads while it is set.
     */
    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        AbstractAdClientView.testMode = testMode;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Never null: the app sets targeting and view params on it.
     */
    public AdParamParser getParamParser() {
        return paramParser;
    }

    public LocationWatcher getLocationWatcher() {
        return LocationWatcher.getInstance(getContext());
    }

    public AdEventsListener getAdEventsListener() {
        return adEventsListener;
    }

    public void setAdEventsListener(AdEventsListener adEventsListener) {
        this.adEventsListener = adEventsListener;
    }

    /**
     * @return the pooled wrapper of that class, or null when there is none
     */
    public <T extends AdViewWrapper> T getViewWrapperFromPool(Class<T> wrapperClass) {
        return wrapperClass.cast(wrapperPool.get(wrapperClass));
    }

    /**
     * Keeps one wrapper per class, replacing the one pooled before.
     */
    public <T extends AdViewWrapper> void putViewWrapperToPool(Class<T> wrapperClass, T wrapper) {
        wrapperPool.put(wrapperClass, wrapper);
    }
}
