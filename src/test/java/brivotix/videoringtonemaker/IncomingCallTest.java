/*
 * Runs the ringtone app's incoming-call flow under Robolectric by broadcasting phone-state changes
 * and checking what the app does in reply. open() rings and builds the call screen from whatever
 * activity the receiver started, and ring() then fires that screen's surface callbacks. Each test
 * starts from the launcher, clicks offon, rings, and checks the shadow player's data source and
 * state, the screen's theme drawables, when it finishes, and the broadcasts it sends. The player
 * and screen are read from static fields on Orange_Activity_Incomingcall, so the helpers take
 * their values at the moment of the call.
 */
package brivotix.videoringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Spinner;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

	/**
	 * Resource URI of the bundled clip, built from the package name and the raw id; assertPlaying
	 * converts it to a DataSource, so it must have the same form as the URI the screen plays.
	 */
	static final String CLIP = "android.resource://brivotix.videoringtonemaker/" + R.raw.default_video;

	@Before
	public void playableMedia() {
		// ShadowMediaPlayer needs media info for a source before it can be played; returning
		// default info for every source makes any URI playable, while addException can still make
		// one source fail.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Each call creates, starts and resumes a new launcher instance, yet the tests expect the
	 * switch and the chosen video to carry over to later instances.
	 */
	static Orange_Activity_Main launch() {
		return Robolectric.buildActivity(Orange_Activity_Main.class).setup().get();
	}

	/**
	 * The number may be null, as it is for offhook and idle; idling the main looper runs the
	 * registered receivers before the caller makes any checks.
	 */
	static void phoneState(String state, String number) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Rings, starts the screen the receiver opened (null if none) and hands it its surface. */
	static Orange_Activity_Incomingcall ring(String number) {
		// A null result means the receiver started no screen, which the tests read as the switch
		// being off.
		ActivityController<Orange_Activity_Incomingcall> opened = open(number);
		if (opened == null)
			return null;
		// Robolectric never creates a surface by itself, so the screen's surface callbacks are
		// fired here before it is returned.
		surfaceCreated(opened.get());
		return opened.get();
	}

	static ActivityController<Orange_Activity_Incomingcall> open(String number) {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
		// getNextStartedActivity removes the intent it returns, or returns null, so a later ring
		// never sees an earlier screen's intent.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The screen is built from that exact intent, so extras such as the number reach it.
		return opened == null ? null : Robolectric.buildActivity(Orange_Activity_Incomingcall.class, opened).setup();
	}

	static void surfaceCreated(Orange_Activity_Incomingcall call) {
		SurfaceView surface = call.findViewById(R.id.SurfaceVideo);
		// The fake holder keeps the callbacks the activity registered, and calling surfaceCreated
		// on each of them acts like the system creating the surface.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
	}

	static ShadowMediaPlayer player() {
		// The static field is read at call time; a test that needs one particular player keeps its
		// own reference, as the teardown test does.
		return shadowOf(Orange_Activity_Incomingcall.mp);
	}

	static void assertPlaying(Context context, String path) {
		// Both sides are built by DataSource.toDataSource, so a resource URI and a content URI are
		// told apart.
		assertEquals(DataSource.toDataSource(context, Uri.parse(path)), player().getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
	}

	static Orange_Activity_Incomingcall ringWhileOn(String number) {
		// Clicking offon toggles it, so this relies on the switch being off at the start of each
		// test.
		launch().findViewById(R.id.offon).performClick();
		return ring(number);
	}

	@Test
	public void ringingOpensScreenWithNumberOnlyWhileSwitchedOn() {
		Orange_Activity_Main main = launch();
		// A fresh app starts switched off, so ringing starts no screen.
		assertNull(ring("5550001111"));

		main.findViewById(R.id.offon).performClick();
		Orange_Activity_Incomingcall call = ring("5550001111");
		// The number from the broadcast appears in the screen's static text view.
		assertEquals("5550001111", Orange_Activity_Incomingcall.text.getText().toString());
		assertFalse(call.isFinishing());

		// A second click on the same launcher turns the switch off again.
		main.findViewById(R.id.offon).performClick();
		assertNull(ring("5550001111"));
	}

	@Test
	public void unknownCallerPlaysBundledClipUntilDefaultVideoIsChosen() {
		Orange_Activity_Incomingcall call = ringWhileOn("5550001111");
		// With no video chosen yet, the bundled clip plays.
		assertPlaying(call, CLIP);

		Orange_Activity_Main main = launch();
		main.findViewById(R.id.pick_video).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("video/*", pick.getType());
		// -1 is Activity.RESULT_OK, and the returned data URI becomes the default video.
		shadowOf(main).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/video/3")));

		// A new ring after the pick plays the picked content URI, so the choice outlives the
		// launcher that made it.
		call = ring("5550001111");
		assertPlaying(call, "content://media/video/3");
	}

	@Test
	public void themeChosenInLauncherSetsButtonsAndBackground() {
		Orange_Activity_Main main = launch();
		((Spinner) main.findViewById(R.id.theme)).setSelection(3);
		// Idling runs the spinner's selection callback before the screen reads the theme.
		shadowOf(Looper.getMainLooper()).idle();

		Orange_Activity_Incomingcall call = ringWhileOn("5550001111");
		assertEquals(R.drawable.accept4, resId(call.findViewById(R.id.answer)));
		assertEquals(R.drawable.reject4, resId(call.findViewById(R.id.reject)));
		assertEquals(R.drawable.theme_4, resId(call.findViewById(R.id.relativeMain)));
	}

	static int resId(View view) {
		// Robolectric records the resource id that a drawable was created from, so backgrounds are
		// compared by id rather than by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void offHookStopsPlayerAndIdleFinishesScreen() {
		Orange_Activity_Incomingcall call = ringWhileOn("5550001111");
		// Offhook stops the player but leaves the screen open.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		assertEquals(ShadowMediaPlayer.State.STOPPED, player().getState());
		assertFalse(call.isFinishing());

		// Only idle finishes the screen.
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertTrue(call.isFinishing());
	}

	@Test
	public void answerSendsHeadsetHookPressAndReleaseAndCloses() {
		Orange_Activity_Incomingcall call = ringWhileOn("5550001111");
		call.findViewById(R.id.answer).performClick();

		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The press and the release are the last two broadcasts, in that order; the phone-state
		// broadcasts come before them, so the events are read from the end of the list.
		KeyEvent down = sent.get(sent.size() - 2).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		KeyEvent up = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(sent.size() - 1).getAction());
		assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
		assertEquals(KeyEvent.ACTION_UP, up.getAction());
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, up.getKeyCode());
		assertTrue(call.isFinishing());
	}

	@Test
	public void closedScreenReleasesPlayerStopsLoopAndGivesLockScreenBack() {
		launch().findViewById(R.id.offon).performClick();
		ActivityController<Orange_Activity_Incomingcall> opened = open("5550001111");
		Orange_Activity_Incomingcall call = opened.get();
		surfaceCreated(call);
		// A reference is kept here because the static field may no longer point to this player
		// once the screen is destroyed.
		MediaPlayer player = Orange_Activity_Incomingcall.mp;
		// The keyguard lock is disabled while the call screen is up.
		assertFalse(shadowOf(call.mLock).isEnabled());

		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		// Driving the rest of the lifecycle runs the screen's teardown.
		opened.pause().stop().destroy();
		// END is the state a player reaches after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(shadowOf(call.mLock).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After a second has passed, nothing is left scheduled, so no repeating task outlives the
		// screen.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		assertNull(Orange_Activity_Incomingcall.incomingActivity);

		// A later outgoing call's states find no screen and no player.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		// The test passes as long as these broadcasts do not throw.
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
	}

	@Test
	public void unreadableVideoIsNotStartedAndScreenStaysOpen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		((Orange_Constant) app).setVideo_path("content://media/video/404");
		// From here on, setDataSource throws this IOException for exactly this source.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("content://media/video/404")),
				new IOException("gone"));
		launch().findViewById(R.id.offon).performClick();
		ActivityController<Orange_Activity_Incomingcall> opened = open("5550001111");
		// Set on the player that open() already created, before the surface callback starts
		// playback.
		player().setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		surfaceCreated(opened.get());

		// IDLE means the player was never prepared or started after the failed source.
		assertEquals(ShadowMediaPlayer.State.IDLE, player().getState());
		assertFalse(opened.get().isFinishing());
	}

	@Test
	public void volumeKeysMutePlayer() {
		Orange_Activity_Incomingcall call = ringWhileOn("5550001111");
		// The volume is reset to full before each key so that any change shows.
		Orange_Activity_Incomingcall.mp.setVolume(1, 1);
		call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0f, player().getLeftVolume(), 0);

		Orange_Activity_Incomingcall.mp.setVolume(1, 1);
		call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1f, player().getLeftVolume(), 0);
		call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		// A volume-up press leaves the volume at one, and its release brings it to zero, checked
		// here on the right channel.
		assertEquals(0f, player().getRightVolume(), 0);
	}

	@Test
	public void launcherStartsPreferenceService() {
		Orange_Activity_Main main = launch();
		Intent started = shadowOf(main).getNextStartedService();
		// The launcher starts the service by its explicit component.
		assertEquals(Orange_Prefence_manager.class.getName(), started.getComponent().getClassName());
		// At boot the system lists no recent task.
		assertNotNull(Robolectric.buildService(Orange_Prefence_manager.class, started).create().get());

		// The system lists the launcher's own task among the recent ones.
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		// The listed task's base intent is the launcher's own intent.
		task.baseIntent = main.getIntent();
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE))
				.setRecentTasks(Collections.singletonList(task));
		// With that task listed, creating the service and sending it start id 1 must still give an
		// instance.
		assertNotNull(Robolectric.buildService(Orange_Prefence_manager.class, started).create()
				.startCommand(0, 1).get());
	}
}
