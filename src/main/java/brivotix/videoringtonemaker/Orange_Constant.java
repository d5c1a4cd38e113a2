package brivotix.videoringtonemaker;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps the default video path in the "video" preferences, so the incoming-call
 * screen that a broadcast opens in a new process still finds it. The static fields carry the
 * contact whose video the picker is choosing.
 */
public class Orange_Constant extends Application {

	public static boolean openfromcontact = false;
	public static String contact_name, contact_no;

	public String getVideo_path() {
		return getSharedPreferences("video", MODE_PRIVATE).getString("video_path", null);
	}

	public void setVideo_path(String video_path) {
		getSharedPreferences("video", MODE_PRIVATE).edit().putString("video_path", video_path).commit();
	}

	// Never null: the chosen path, or the bundled clip in res/raw when none is chosen.
	public static String getVideoPath(String path, Context context) {
		if (path == null || path.length() == 0)
			return "android.resource://" + context.getPackageName() + "/"
					+ R.raw.default_video;
		return path;
	}
}
