// Stand-in for PubNative's PNSmallLayoutView: the view of a loaded small layout.
package net.pubnative.sdk.layouts;

import android.content.Context;
import android.view.View;

public class PNSmallLayoutView extends View {

    PNSmallLayoutView(Context context) {
        super(context);
    }
}
