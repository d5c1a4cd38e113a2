/*
 * A Runnable whose two constructors, one taking the incoming-call screen and one the preference
 * manager, both ignore their arguments. Its run method has an empty body.
 */
package brivotix.videoringtonemaker;

import android.app.ActivityManager;

public class Orange_Delay_runnable implements Runnable {

	public Orange_Delay_runnable(
			Orange_Activity_Incomingcall incomingcallActivity,
			ActivityManager activityManager,
			ActivityManager.RecentTaskInfo recentTaskInfo) {
	}

	public Orange_Delay_runnable(
			Orange_Prefence_manager orangePrefenceManager,
			ActivityManager activityManager,
			ActivityManager.RecentTaskInfo recentTaskInfo) {
	}

	@Override
	public void run() {

	}
}
