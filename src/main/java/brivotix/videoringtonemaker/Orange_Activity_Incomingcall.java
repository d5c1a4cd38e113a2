/*
 * Shows a full-screen incoming-call screen that loops a video behind answer and reject buttons.
 * onCreate reads the caller number from the intent and looks up a stored contact by its last 10
 * digits. A matching contact's video is used; otherwise the path comes from the application
 * object. A saved theme number picks the button and background drawables. Playback starts once the
 * surface exists, through surfaceCreated and then play, and the completion listener calls play
 * again. The player, text view, telephony manager and current screen sit in static fields, so the
 * static setVolume and finishActivity can reach them. A 100 ms handler loop runs from onCreate
 * until onDestroy.
 */
package brivotix.videoringtonemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

@SuppressLint({ "NewApi" })
public class Orange_Activity_Incomingcall extends Activity implements
		SurfaceHolder.Callback {

	// contactID and contactName are filled by getContactDetails from the first contacts row that
	// matches.
	static String contactID;
	static String contactName;
	public static String dangerString;
	// Set in onCreate from the intent's "number" extra. That extra also makes the screen close
	// itself 10 ms later.
	static String numberExtra = null;
	static TelephonyManager telephonyManager;
	public static final String PREFS_NAME = "trans_call";
	public static final String KEY_p_id = "trans_call";
	SharedPreferences settings;
	public static TextView text;
	TextView txtContactName;
	ImageView btnAccept, btnReject, btnSms, sendButton;
	private static final boolean USE_ITELEPHONY = true;
	RelativeLayout relativeMain;
	private AudioManager audio;
	// onCreate points this at the newest screen. onDestroy compares against it, so an older screen
	// being destroyed does not clear the shared state.
	public static Activity incomingActivity;
	Intent intent;
	SharedPreferences sharedpreferences;
	private static final String TAG = null;
	ContextWrapper context, acontext;
	OutputStream mmOutputStream;
	BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
	PhoneStateListener listener;
	int paramInt1, paramInt2;
	int themeno;
	SharedPreferences sharedPrefs;
	public static String number;
	// sendUpdatesToUI acts only when this is above 7. At the initial 7.0 the loop just reposts
	// itself.
	double getSound = 7.0;
	SharedPreferences sp;
	PackageManager pm;
	TextView txtInfo, txtLogInfo;
	private SurfaceView mPreview;
	private SurfaceHolder holder;
	public static String filepath;
	// Static so that the static setVolume can reach it. Each onCreate replaces it with a new
	// player.
	static MediaPlayer mp = null;
	String path, temp_no, temp_video;
	protected int _splashTime = 30000;
	private Thread splashTread;
	SharedPreferences sPref;
	SharedPreferences.Editor editor;
	// Becomes true partway through onCreate. It goes back to false when the accept button runs or
	// when the newest screen is destroyed.
	static Boolean isActivityOpened = false;
	Orange_DatabaseHandler db = new Orange_DatabaseHandler(this);
	Orange_Contact_Data contact;
	Orange_Constant globalVariable;

	private Handler handlernew = new Handler();
	public static boolean isstarttimertask = false;
	boolean pausing = false;

	Bitmap photo = null;
	KeyguardManager.KeyguardLock mLock;

	// Stops the 100 ms loop and gives the lock screen back. The player and the statics belong to
	// the newest screen, so only that screen releases and clears them.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handlernew.removeCallbacks(sendUpdatesToUI);
		if (mLock != null)
			mLock.reenableKeyguard();
		if (incomingActivity == this) {
			if (mp != null)
				mp.release();
			mp = null;
			incomingActivity = null;
			text = null;
			isActivityOpened = false;
		}
	}

	// Returns true for every key, so no key-down reaches the default handling. Volume keys are
	// consumed earlier by dispatchKeyEvent and never get here.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Log.e(TAG, "volume up..................");
			mp.setVolume(0, 0);
		}
		return true;
	}

	// Volume up mutes the video, volume down is swallowed, and every other key goes to the default
	// handling.
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Log.e(TAG, "volume up..................");
			mp.setVolume(0, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	// Runs before onKeyDown and onKeyUp. For both volume keys it returns true without calling
	// super, so the system volume never changes. Volume up mutes on release only; volume down
	// mutes on both press and release.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (action == KeyEvent.ACTION_UP) {
					// volume up
					mp.setVolume(0, 0);
				}
				return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// volume down
				mp.setVolume(0, 0);
				return true;

			default:
				return super.dispatchKeyEvent(event);
		}
	}

	// Maps a level i to a gain of i / (1 - ln(100 - i) / ln(100)). For i = 50: ln 50 / ln 100 ≈
	// 0.849, so log1 ≈ 0.151 and the gain ≈ 332. For i = 99: ln 1 is 0, so log1 is exactly 1.0,
	// which the branch turns into 2, giving 49.5.
	protected static void setVolume(int i) {
		float log1 = (float) (1.0 - Math.log(100 - i) / Math.log(100));

		if (log1 == 1.0f)
			log1 = 2f;
		float volume = i / log1;
		try {
			// The same gain goes to both channels. A null player throws inside the try, and the
			// exception is only printed.
			mp.setVolume(volume, volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	@SuppressLint({ "WrongConstant", "LongLogTag" })
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.orange_viewpannel);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			globalVariable = (Orange_Constant) getApplicationContext();
			audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// If the extra is missing, number is null and the length check below throws. The outer
			// catch then logs it, and the rest of onCreate is skipped.
			number = getIntent().getStringExtra(
					"incoming_number");
			String final_contact;
			// Keeps the last 10 characters, so "+911234567890" becomes "1234567890". Numbers of 10
			// characters or fewer are used whole.
			if (number.length() <= 10)
				final_contact = number;
			else
				final_contact = number.substring(number.length() - 10);
			contact = new Orange_Contact_Data(_splashTime, final_contact, final_contact, final_contact);
			// The result of getContact replaces the placeholder contact built on the line above. A
			// null result leaves temp_no and temp_video null.
			contact = db.getContact(final_contact);
			Log.e("incomingcall.....................",
					final_contact + "-------" + temp_video);

			if (contact != null) {
				temp_no = contact.getPhoneNumber();
				temp_video = contact.getVideoPath();
			}
			incomingActivity = this;
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			// Turns the lock screen off while this screen is shown. onDestroy turns it back on
			// through the same lock.
			mLock = mKeyGuardManager
					.newKeyguardLock("MyKeyguardLock");
			mLock.disableKeyguard();

			sharedpreferences = getApplicationContext().getSharedPreferences(
					"MyPref", MODE_PRIVATE);
			path = Orange_Constant.getVideoPath(globalVariable.getVideo_path(),
					this);
			themeno = sharedpreferences.getInt("themeNo", 1);

			// temp_no is null when no contact was found, so equals is false and the
			// application-wide video path is kept. Both branches read the same theme number.
			if (final_contact.equals(temp_no)) {
				path = temp_video;
				themeno = sharedpreferences.getInt("themeNo", 1);
			} else {
				path = Orange_Constant.getVideoPath(
						globalVariable.getVideo_path(), this);
				themeno = sharedpreferences.getInt("themeNo", 1);
			}
			Log.e("incomingcall.....................", temp_no + "-------" + path);

			// Removing first means a repeated onCreate still leaves only one copy of the loop
			// queued.
			handlernew.removeCallbacks(sendUpdatesToUI);
			handlernew.postDelayed(sendUpdatesToUI, 100);

			// finish() does not return from onCreate, so the code below still runs for an "EXIT"
			// intent.
			if (getIntent().getBooleanExtra("EXIT", false)) {
				finish();
				finish();
			}

			isActivityOpened = true;
			sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(Orange_Activity_Incomingcall.this);

			numberExtra = getIntent().getExtras().getString("number");

			pm = getPackageManager();
			sp = getApplicationContext().getSharedPreferences("prefname", MODE_PRIVATE);
			sPref = PreferenceManager.getDefaultSharedPreferences(this);

			// Saves the raw number, before the prefix trimming at the end of onCreate, under
			// "number" in "MyPref".
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("number", number);
			editor.commit();

			text = findViewById(R.id.phon_num);
			text.setText(number);
			txtContactName = findViewById(R.id.cont_name);
			relativeMain = findViewById(R.id.relativeMain);

			// An intent that carries a "number" extra still builds the screen, but closes it 10 ms
			// later.
			if (getIntent().hasExtra("number"))
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				}, 10);

			getWindow().setFormat(PixelFormat.UNKNOWN);

			mPreview = findViewById(R.id.SurfaceVideo);
			holder = mPreview.getHolder();
			// The video buffer is fixed at 800 by 480 and is scaled into the surface view.
			holder.setFixedSize(800, 480);
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			mp = new MediaPlayer();

			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// Loops the video: each completion runs play again on the same player.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					play();
				}
			});

			btnAccept = findViewById(R.id.answer);
			btnReject = findViewById(R.id.reject);


			// Themes 0 to 7 use accept and reject set n+1 with theme_(n+1). Theme 8 reuses set 2
			// with theme_9, and theme 9 reuses set 1 with theme_10. Any other value keeps the
			// layout's own drawables. The saved default is 1.
			if (themeno == 0) {
				btnAccept.setBackgroundResource(R.drawable.accept1);
				btnReject.setBackgroundResource(R.drawable.reject1);
				relativeMain.setBackgroundResource(R.drawable.theme_1);
			}

			if (themeno == 1) {
				btnAccept.setBackgroundResource(R.drawable.accept2);
				btnReject.setBackgroundResource(R.drawable.reject2);
				relativeMain.setBackgroundResource(R.drawable.theme_2);
			}
			if (themeno == 2) {
				btnAccept.setBackgroundResource(R.drawable.accept3);
				btnReject.setBackgroundResource(R.drawable.reject3);
				relativeMain.setBackgroundResource(R.drawable.theme_3);
			}
			if (themeno == 3) {
				btnAccept.setBackgroundResource(R.drawable.accept4);
				btnReject.setBackgroundResource(R.drawable.reject4);
				relativeMain.setBackgroundResource(R.drawable.theme_4);
			}
			if (themeno == 4) {
				btnAccept.setBackgroundResource(R.drawable.accept5);
				btnReject.setBackgroundResource(R.drawable.reject5);
				relativeMain.setBackgroundResource(R.drawable.theme_5);
			}
			if (themeno == 5) {
				btnAccept.setBackgroundResource(R.drawable.accept6);
				btnReject.setBackgroundResource(R.drawable.reject6);
				relativeMain.setBackgroundResource(R.drawable.theme_6);
			}
			if (themeno == 6) {
				btnAccept.setBackgroundResource(R.drawable.accept7);
				btnReject.setBackgroundResource(R.drawable.reject7);
				relativeMain.setBackgroundResource(R.drawable.theme_7);
			}
			if (themeno == 7) {
				btnAccept.setBackgroundResource(R.drawable.accept8);
				btnReject.setBackgroundResource(R.drawable.reject8);
				relativeMain.setBackgroundResource(R.drawable.theme_8);
			}
			if (themeno == 8) {
				btnAccept.setBackgroundResource(R.drawable.accept2);
				btnReject.setBackgroundResource(R.drawable.reject2);
				relativeMain.setBackgroundResource(R.drawable.theme_9);
			}

			if (themeno == 9) {
				btnAccept.setBackgroundResource(R.drawable.accept1);
				btnReject.setBackgroundResource(R.drawable.reject1);
				relativeMain.setBackgroundResource(R.drawable.theme_10);
			}

			btnAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// On SDK 21 and below, a successful shell command returns here. If the command
					// throws, the catch sends the press and release, closes the screen and returns.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
						try {
							String str = "input keyevent "
									+ Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
							Runtime.getRuntime().exec(str);
							return;

						} catch (IOException e) {
							String enforcedPerm = "android.permission.CALL_PRIVILEGED";
							Intent btnDown = new Intent(
									Intent.ACTION_MEDIA_BUTTON)
									.putExtra(
											Intent.EXTRA_KEY_EVENT,
											new KeyEvent(
													KeyEvent.ACTION_DOWN,
													KeyEvent.KEYCODE_HEADSETHOOK));
							Intent btnUp = new Intent(
									Intent.ACTION_MEDIA_BUTTON)
									.putExtra(
											Intent.EXTRA_KEY_EVENT,
											new KeyEvent(KeyEvent.ACTION_UP,
													KeyEvent.KEYCODE_HEADSETHOOK));
							sendOrderedBroadcast(btnDown, enforcedPerm);
							sendOrderedBroadcast(btnUp, enforcedPerm);
							finish();
							isActivityOpened = false;
							return;
						}
					}
					// On SDK versions above 21, simulates a headset hook press and release. The
					// ordered broadcasts reach only receivers that hold CALL_PRIVILEGED. The
					// screen then closes.
					String enforcedPerm = "android.permission.CALL_PRIVILEGED";
					Intent btnDown = new Intent(Intent.ACTION_MEDIA_BUTTON)
							.putExtra(
									Intent.EXTRA_KEY_EVENT,
									new KeyEvent(KeyEvent.ACTION_DOWN,
											KeyEvent.KEYCODE_HEADSETHOOK));
					sendOrderedBroadcast(btnDown, enforcedPerm);
					Intent btnUp = new Intent(Intent.ACTION_MEDIA_BUTTON)
							.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
									KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
					sendOrderedBroadcast(btnUp, enforcedPerm);
					finish();
					isActivityOpened = false;
				}
			});

			btnReject.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RejectCall();
				}
			});

			// The lookup reads the text view, which still holds the untrimmed number, not this
			// argument.
			getContactDetails(number);

			// The leading "0" is stripped before "+91", and only after display and lookup, so only
			// later readers of the static number see the trimmed form. For example,
			// "+911234567890" becomes "1234567890".
			if (number != null) {
				if (number.startsWith("0")) {
					number = number.substring(1);
				}

				if (number.startsWith("+91")) {
					number = number.substring(3);
				}
			}
		} catch (Exception e) {
			Log.d("Exception", e.toString());

			e.printStackTrace();
		}
	}

	// Queries the contacts phone lookup with the number shown in the text view, sorted by display
	// name, and takes the first row. On a match it stores the name and id in the statics, shows
	// the name and saves it under "contactName". With no row it only sets contactName to a fixed
	// string, which is not displayed. A null cursor does nothing.
	private void getContactDetails(String number) {

		Cursor cursor = getContentResolver().query(
				Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						Uri.encode(text.getText().toString())),
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,
						ContactsContract.PhoneLookup._ID }, null, null,
				ContactsContract.PhoneLookup.DISPLAY_NAME
						+ " COLLATE LOCALIZED ASC");

		if (cursor != null) {

			if (cursor.moveToFirst()) {

				contactName = cursor
						.getString(cursor
								.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));

				contactID = cursor.getString(cursor
						.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));

				txtContactName.setText(contactName);

				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("contactName", contactName);
				editor.commit();

			} else {
				contactName = "theme_1_bg Caller";
			}

			cursor.close();
		}

	}

	// Ends the call through hidden platform classes found by reflection. It takes the first nested
	// class of ITelephony as the stub and fetches the "phone" service binder from ServiceManager.
	// It wraps that binder with the stub's asInterface and calls endCall. Any failure is only
	// logged, and the screen stays open either way.
	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	private void RejectCall() {

		try {

			Class iTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
			Class[] classes = iTelephonyClass.getClasses();
			Class stubClass = classes[0];
			Class serviceManagerClass = Class.forName("android.os.ServiceManager");
			Class serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");

			Method getService = serviceManagerClass.getMethod("getService", String.class);
			Method tempInterfaceMethod = serviceManagerNativeClass.getMethod(
					"asInterface", IBinder.class);

			Binder tmpBinder = new Binder();
			tmpBinder.attachInterface(null, "fake");

			IBinder retbinder = (IBinder) getService.invoke(
					tempInterfaceMethod.invoke(null, new Object[]{null}),
					new Object[]{"phone"});
			Method serviceMethod = iTelephonyClass.getMethod("endCall");
			serviceMethod.invoke(stubClass.getMethod("asInterface", IBinder.class).invoke(null, retbinder));

			Log.v("VoiceCall", "Call End Complete.");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("VoiceCall", "FATAL ERROR: could not connect to telephony subsystem");
			Log.e("VoiceCall", "Exception object: " + e);
		}
	}


	// Ends the call through the telephony manager's getITelephony method. onCreate must have set
	// telephonyManager first, and every failure is swallowed without a log.
	public static void finishActivity() {

		Method getITelephony;
		try {
			getITelephony = Class.forName(
					telephonyManager.getClass().getName())
					.getDeclaredMethod("getITelephony");
			getITelephony.setAccessible(true);
			((ITelephony) getITelephony.invoke(telephonyManager)).endCall();
		} catch (Exception e) {
			try {
				e.toString();
				return;
			} catch (Exception e2) {
				e2.toString();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	// The player draws on this holder, so playback cannot start before the surface is created.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mp.setDisplay(holder);
		play();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	// Errors from setDataSource or prepare are only printed. A path that can't be read leaves
	// nothing to start. When the video ends, setDataSource throws IllegalStateException, and
	// start() replays it.
	void play() {
		try {
			mp.setDataSource(this, Uri.parse(path));
			mp.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		mp.start();
	}

	// Kept in a field so that onCreate and onDestroy can remove the exact instance that was
	// posted.
	private Runnable sendUpdatesToUI = new Runnable() {
		@Override
		public void run() {

			// Reposts itself before the check, so it repeats every 100 ms, until onDestroy removes
			// it, whether or not the branch below runs finish().
			handlernew.postDelayed(this, 100);

			// The broadcast sends only a headset hook release, with no matching press.
			if (getSound > 7) {
				String enforcedPerm = "android.permission.CALL_PRIVILEGED";
				Intent btnUp = new Intent(Intent.ACTION_MEDIA_BUTTON)
						.putExtra(
								Intent.EXTRA_KEY_EVENT,
								new KeyEvent(KeyEvent.ACTION_UP,
										KeyEvent.KEYCODE_HEADSETHOOK));
				sendOrderedBroadcast(btnUp, enforcedPerm);
				finish();
			}
		}
	};


}
