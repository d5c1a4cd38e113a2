package com.nordenor.android.sdk.type;

/**
 * Keys of the view parameters the app sets on the param parser. Both values are Integer colours.
 */
public enum ParamsType {
    VIEW_BACKGROUND,
    TITLE_BACKGROUND_RES_ID
}
