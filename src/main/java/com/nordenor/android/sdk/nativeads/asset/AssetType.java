/*
 * Names each kind of text and image asset a native ad stores.
 */
package com.nordenor.android.sdk.nativeads.asset;

public enum AssetType {
    ICON_IMAGE,
    MAIN_IMAGE,
    PRIVACY_ICON_IMAGE,
    TITLE_TEXT,
    SUBTITLE_TEXT,
    DESCRIPTION_TEXT,
    CALL_TO_ACTION_TEXT,
    RATING,
    SPONSORED_TEXT,
    AGE_TEXT,
    WARNING_TEXT
}
