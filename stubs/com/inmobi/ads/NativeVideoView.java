// Stand-in for InMobi's NativeVideoView: the view a native video plays in.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

public class NativeVideoView extends View {
    NativeVideoView(Context context) { super(context); }
}
