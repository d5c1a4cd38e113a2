package brivotix.videoringtonemaker;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Returning START_STICKY asks the system to recreate the service after it is killed. The actual
 * work is scheduled once in onCreate.
 */
public class Orange_Prefence_manager extends Service {
    TextView text;
    ImageView calldown, callup;

    TextView name1;

    PhoneStateListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        Log.v("StartServiceAtBoot", "StartAtBootService Created");

        final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getRunningTasks(1);

        // Asks for up to 10 recent tasks, including ones excluded from recents. The list is empty
        // at boot or when the caller may see no tasks, and then no task is handed on.
        List<ActivityManager.RecentTaskInfo> recentTaskInfos = activityManager.getRecentTasks(10, ActivityManager.RECENT_WITH_EXCLUDED);

        ActivityManager.RecentTaskInfo recentTaskInfo = recentTaskInfos.isEmpty() ? null : recentTaskInfos.get(0);


        if (recentTaskInfo != null)
            Log.e("RecentTask",recentTaskInfos.get(0).baseIntent.getComponent().getPackageName());


        int delay = 5; // milliseconds


        // After 5 ms, hands the activity manager and the newest recent task (null when there is
        // none) to Orange_Delay_runnable on this thread's looper.
        new Handler().postDelayed(new Orange_Delay_runnable(this, activityManager, recentTaskInfo), delay);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("StartServiceAtBoot",
                "StartAtBootService -- onStartCommand()");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.v("StartServiceAtBoot", "StartAtBootService Destroyed");
        Log.e("destroy", "destroy service");
        super.onDestroy();
    }

}
