/*
 * Robolectric tests of the app's two contact screens. setUp registers a fake contacts provider
 * with three numbers and a photo for contact 1, and gives every media source default player info.
 * openCallerVideos clicks caller_videos on the main screen and builds the activity that this click
 * starts. tickAnna ticks the first row and answers the video picker. The tests check listing and
 * case-insensitive search, storing a picked video under a digits-only key, and playback when a
 * call comes in, using the launch and call helpers from IncomingCallTest.
 */
package brivotix.videoringtonemaker;

import static brivotix.videoringtonemaker.IncomingCallTest.CLIP;
import static brivotix.videoringtonemaker.IncomingCallTest.assertPlaying;
import static brivotix.videoringtonemaker.IncomingCallTest.launch;
import static brivotix.videoringtonemaker.IncomingCallTest.ringWhileOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/** The phone's contacts: three numbers, the first with a photo. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Photo lookups end in /<id>/photo. Only contact 1 (Anna) has a photo; any other photo
			// URI falls through to the null return.
			if (uri.getPath().endsWith("/1/photo")) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// A 2x2 bitmap compressed to PNG bytes serves as the blob in the PHOTO column.
				Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
				MatrixCursor photo = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO });
				photo.addRow(new Object[] { png.toByteArray() });
				return photo;
			}
			// Any URI other than the phone list and contact 1's photo yields null.
			if (!uri.equals(Phone.CONTENT_URI))
				return null;
			MatrixCursor phones = new MatrixCursor(new String[] { Phone.NUMBER, Phone.DISPLAY_NAME, Phone.CONTACT_ID });
			// The three numbers use different formats. The tests expect Anna's formatted number to
			// be stored as 5551234567 and to match an incoming call from +15551234567.
			phones.addRow(new Object[] { "+1 (555) 123-4567", "Anna Smith", 1 });
			phones.addRow(new Object[] { "555 987 6543", "Dan Brown", 2 });
			phones.addRow(new Object[] { "0123", "Zoe", 3 });
			return phones;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		// Registered under the contacts authority, so the app's ContactsContract queries reach
		// this provider.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// Gives every data source default media info, so ShadowMediaPlayer accepts any video URI
		// the app plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	static Orange_Activity_Contacts openCallerVideos() {
		Orange_Activity_Main main = launch();
		main.findViewById(R.id.caller_videos).performClick();
		// The click is expected to start an activity; its intent is used to build and fully set up
		// the contacts screen.
		Intent opened = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(Orange_Activity_Contacts.class, opened).setup().get();
	}

	static CheckBox box(Activity screen, int row) {
		ListView list = screen.findViewById(R.id.list);
		// A fresh row view is built on each call, so the checkbox state read here comes from the
		// adapter's data, not from a reused view.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.checklist);
	}

	/** Ticks Anna's box and answers the picker it opens. */
	static void tickAnna(Orange_Activity_Contacts screen, int result, String video) {
		box(screen, 0).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("video/*", pick.intent.getType());
		assertEquals(200, pick.requestCode);
		// A null video sends no data intent, as a cancelled pick would.
		shadowOf(screen).receiveResult(pick.intent, result,
				video == null ? null : new Intent().setData(Uri.parse(video)));
	}

	static Bitmap photo(View row) {
		// The casts are direct, so a row whose image view holds no BitmapDrawable fails the test
		// instead of returning null.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
	}

	@Test
	public void bothScreensListContactsAndSearchFiltersByName() {
		// The same checks run on both screens, since each lists the same three contacts.
		for (Activity screen : new Activity[] { launch(), openCallerVideos() }) {
			ListView list = screen.findViewById(R.id.list);
			assertEquals(3, list.getAdapter().getCount());
			View anna = list.getAdapter().getView(0, null, list);
			assertEquals("Anna Smith", ((TextView) anna.findViewById(R.id.tv_name)).getText().toString());
			assertEquals("+1 (555) 123-4567", ((TextView) anna.findViewById(R.id.tv_details)).getText().toString());
			assertNotNull(photo(anna));
			assertNull(photo(list.getAdapter().getView(1, null, list)));

			EditText search = screen.findViewById(R.id.search);
			// Matching ignores case: "AN" matches Anna and Dan but not Zoe, which gives two rows.
			search.setText("AN");
			assertEquals(2, list.getAdapter().getCount());
			search.setText("zoe");
			assertEquals("Zoe", ((Orange_ContactDetail) list.getAdapter().getItem(0)).getContact_name());
			search.setText("nobody");
			assertEquals(0, list.getAdapter().getCount());
			// Clearing the search brings back all three rows.
			search.setText("");
			assertEquals(3, list.getAdapter().getCount());
		}
	}

	@Test
	public void tickedContactKeepsPickedVideoThatPlaysForTheirCall() {
		Orange_Activity_Contacts screen = openCallerVideos();
		tickAnna(screen, Activity.RESULT_OK, "content://media/video/7");
		assertTrue(box(screen, 0).isChecked());
		assertFalse(box(screen, 1).isChecked());
		// The key is the phone-book number without formatting or the leading 1: "+1 (555)
		// 123-4567" is stored as 5551234567.
		assertEquals("content://media/video/7",
				new Orange_DatabaseHandler(screen).getContact("5551234567").getVideoPath());

		// The network sends the number without the formatting of the phone book.
		assertPlaying(ringWhileOn("+15551234567"), "content://media/video/7");
	}

	@Test
	public void untickingRemovesVideoAndCancelledPickStoresNothing() {
		Orange_Activity_Contacts screen = openCallerVideos();
		tickAnna(screen, Activity.RESULT_OK, "content://media/video/7");
		// Clicking the ticked box again unticks it and deletes the stored entry.
		box(screen, 0).performClick();
		assertFalse(box(screen, 0).isChecked());
		assertNull(new Orange_DatabaseHandler(screen).getContact("5551234567"));
		// With no stored video, the call falls back to CLIP, the default clip from
		// IncomingCallTest.
		assertPlaying(ringWhileOn("+15551234567"), CLIP);

		// A cancelled pick leaves the box unticked and stores nothing.
		tickAnna(screen, Activity.RESULT_CANCELED, null);
		assertFalse(box(screen, 0).isChecked());
		assertNull(new Orange_DatabaseHandler(screen).getContact("5551234567"));
	}
}
