/*
 * Reacts to phone-state broadcasts only while the boolean "offon" in the "setting" preferences is
 * true. Each enabled broadcast first reloads saved "width" and "height" from the "dim" preferences
 * into static fields. RINGING opens Orange_Activity_Incomingcall in a new task with the
 * broadcast's extras. IDLE stops that activity's player and finishes it if it is open, and OFFHOOK
 * stops the player only. The receiver works through Orange_Activity_Incomingcall's static members
 * isActivityOpened, mp and incomingActivity.
 */
package brivotix.videoringtonemaker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;

public class Orange_PhoneStateBroadcastReceiver extends BroadcastReceiver {
    /**
     * RINGING sets incoming and clears outgoing, and OFFHOOK does the reverse; nothing in this
     * class reads the flags afterwards.
     */
    boolean incoming, outgoing, outgoin2;
    public static String recent_call_no;
    Context mContext;
    SharedPreferences sp, preferences;
    /**
     * Static, so every receiver instance shares them; they are read again on each enabled
     * broadcast and stay 0 when "dim" has never stored them.
     */
    static int width, height;

    public Orange_PhoneStateBroadcastReceiver() {
        incoming = false;
        outgoing = false;
        outgoin2 = false;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        mContext = context;
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A missing "offon" key counts as off, so nothing happens until the setting has been saved
        // as true.
        if (preferences.getBoolean("offon", false)) {
            sp = context.getSharedPreferences("dim", Context.MODE_PRIVATE);
            width = sp.getInt("width", 0);
            height = sp.getInt("height", 0);

            // A broadcast without extras carries no call state and is ignored.
            if(intent.getExtras() != null)
            {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if(state != null)
                {
                    if(state.equals(TelephonyManager.EXTRA_STATE_RINGING))
                    {
                        incoming = true;
                        outgoing = false;
                        // Posted with no delay on this thread's looper, but the runnable then
                        // sleeps 500 ms before starting the screen, so it opens about half a
                        // second after ringing begins.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            @SuppressLint("WrongConstant")
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    Intent i=new Intent(context,Orange_Activity_Incomingcall.class);
                                    // Copies every extra of the phone-state broadcast, including
                                    // EXTRA_STATE, into the activity's intent.
                                    i.putExtras(intent);
                                    // Needed because the activity is started from a receiver
                                    // context, not from an activity.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(i);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0);

                    }
                    else if(state.equals(TelephonyManager.EXTRA_STATE_IDLE))
                    {
                        // The player and activity are touched only while the activity reports
                        // itself open, which relies on incomingActivity being set whenever
                        // isActivityOpened is true.
                        if(Orange_Activity_Incomingcall.isActivityOpened)
                        {
                            if (Orange_Activity_Incomingcall.mp != null) {
                                Orange_Activity_Incomingcall.mp.stop();
                            }
                            Orange_Activity_Incomingcall.incomingActivity.finish();
                        }
                    }
                    else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
                    {
                        // Off-hook means a call was answered or dialled: playback stops, but the
                        // screen stays until IDLE finishes it.
                        incoming = false;
                        outgoing = true;
                        if (Orange_Activity_Incomingcall.mp!=null) {
                            Orange_Activity_Incomingcall.mp.stop();
                        }
                    }
                }
            }
        }
    }
}
