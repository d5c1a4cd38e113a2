package com.nordenor.android.sdk.nativeads;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's native ad layout: its layout resource id and the id of the view bound to each
 * ViewType.
 */
public class AdClientNativeAdBinder {

    public enum ViewType {
        ICON_VIEW,
        PRIVACY_ICON_VIEW,
        MEDIA_VIEW,
        TITLE_TEXT_VIEW,
        DESCRIPTION_TEXT_VIEW,
        CALL_TO_ACTION_VIEW,
        RATING_VIEW,
        AGE_TEXT_VIEW,
        SPONSORED_TEXT_VIEW,
        WARNING_TEXT_VIEW
    }

    private final int layoutId;
    private final Map<ViewType, Integer> viewIds = new EnumMap<>(ViewType.class);

    public AdClientNativeAdBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public AdClientNativeAdBinder bindView(ViewType type, int viewId) {
        viewIds.put(type, viewId);
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isViewBound(ViewType type) {
        return viewIds.containsKey(type);
    }

    /**
     * @return the bound view id, or 0 when the type is not bound
     */
    public int getViewId(ViewType type) {
        Integer id = viewIds.get(type);
        return id != null ? id : 0;
    }
}
