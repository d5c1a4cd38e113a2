package com.nordenor.android.sdk.view;

import android.content.Context;

import com.nordenor.android.sdk.type.AdType;

/**
 * The ad view an app creates for one AdType and hands to a network adapter.
 */
public class AdClientView extends AbstractAdClientView {

    public AdClientView(Context context, AdType adType) {
        super(context, adType);
    }
}
