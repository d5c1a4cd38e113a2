package com.nordenor.android.sdk.view;

import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters the app sets for an ad view or native ad: its targeting params and its view
 * params.
 */
public class AdParamParser {

    private TargetingParams targetingParams;
    private final Map<ParamsType, Object> params = new HashMap<>();

    /**
     * @return the targeting params, or null when the app set none
     */
    public TargetingParams getTargetingParams() {
        return targetingParams;
    }

    public void setTargetingParams(TargetingParams targetingParams) {
        this.targetingParams = targetingParams;
    }

    /**
     * @return the view params, never null; the app puts its values in
     */
    public Map<ParamsType, Object> getParams() {
        return params;
    }
}
