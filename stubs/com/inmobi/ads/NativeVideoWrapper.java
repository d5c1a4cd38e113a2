// Stand-in for InMobi's NativeVideoWrapper: holds a native ad's poster and video view.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NativeVideoWrapper extends FrameLayout {
    private final ImageView poster;
    private final NativeVideoView videoView;

    NativeVideoWrapper(Context context) {
        super(context);
        poster = new ImageView(context);
        videoView = new NativeVideoView(context);
        addView(poster);
        addView(videoView);
    }

    public ImageView getPoster() { return poster; }

    public NativeVideoView getVideoView() { return videoView; }
}
