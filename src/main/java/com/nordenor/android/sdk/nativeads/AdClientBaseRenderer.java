package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the views of the app's native ad layout by the ids its binder maps to each ViewType.
 */
public abstract class AdClientBaseRenderer {

    private final Context context;
    private final AdClientNativeAdBinder binder;
    private View layoutTemplate;

    protected AdClientBaseRenderer(Context context, AdClientNativeAdBinder binder) {
        this.context = context;
        this.binder = binder;
    }

    /**
     * @return the view bound to type inside adView, or null when adView is null, the type is not
     * bound or the layout has no such view
     */
    public View getViewByType(View adView, AdClientNativeAdBinder.ViewType type) {
        int id = binder.getViewId(type);
        if (adView == null || id == 0) {
            return null;
        }
        return adView.findViewById(id);
    }

    /**
     * The bound views a click opens the ad from: every bound view found except the privacy icon,
     * which belongs to the network.
     */
    public List<View> getClickableViews(View adView) {
        List<View> views = new ArrayList<>();
        for (AdClientNativeAdBinder.ViewType type : AdClientNativeAdBinder.ViewType.values()) {
            if (type != AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW) {
                View view = getViewByType(adView, type);
                if (view != null) {
                    views.add(view);
                }
            }
        }
        return views;
    }

    public void setOnClickListener(View adView, View.OnClickListener listener) {
        for (View view : getClickableViews(adView)) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Whether the binder's layout declares the view bound to type with viewClass. It answers before
     * any ad view is rendered, from the layout inflated once.
     */
    public boolean isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType type, Class<?> viewClass) {
        if (layoutTemplate == null && binder.getLayoutId() != 0) {
            layoutTemplate = LayoutInflater.from(context).inflate(binder.getLayoutId(), null);
        }
        return viewClass.isInstance(getViewByType(layoutTemplate, type));
    }
}
