/*
 * Wraps one SQLite table keyed by a unique phone number: addContact writes or replaces a row,
 * getContact reads one back by exact number, and deleteContact removes it. The table is created on
 * first open and rebuilt empty whenever the version number changes.
 */
package brivotix.videoringtonemaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores one row per cleaned contact number (digits and '+', at most the last 10 characters) with
 * the contact's name and the path of its video.
 */
public class Orange_DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "contactsManager";
	private static final String TABLE_CONTACTS = "contacts";
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_PH_NO = "phone_number";
	private static final String KEY_VIDEO = "video_path";

	public Orange_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE constraint on the number is what lets CONFLICT_REPLACE in addContact swap an
		// existing row for the new one.
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_PH_NO
				+ " TEXT UNIQUE," + KEY_VIDEO + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards every stored video assignment.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		onCreate(db);
	}

	// A second video for the same number replaces the first row.
	public void addContact(Orange_Contact_Data contact) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, contact.getName());
		values.put(KEY_PH_NO, contact.getPhoneNumber());
		values.put(KEY_VIDEO, contact.getVideoPath());
		// A replace deletes the old row and inserts a new one, so the row gets a new id.
		getWritableDatabase().insertWithOnConflict(TABLE_CONTACTS, null,
				values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	// Returns null when no row has this number.
	public Orange_Contact_Data getContact(String number) {
		// The number is compared as an exact string, so callers must pass it in the same cleaned
		// form it was stored in.
		Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS,
				new String[] { KEY_ID, KEY_NAME, KEY_PH_NO, KEY_VIDEO },
				KEY_PH_NO + "=?", new String[] { number }, null, null, null);
		try {
			if (!cursor.moveToFirst())
				return null;
			// Column indexes follow the projection above: 0 id, 1 name, 2 number, 3 video path.
			return new Orange_Contact_Data(cursor.getInt(0),
					cursor.getString(1), cursor.getString(2),
					cursor.getString(3));
		} finally {
			// Runs on the early null return too, so the cursor is closed on every path.
			cursor.close();
		}
	}

	public void deleteContact(String number) {
		getWritableDatabase().delete(TABLE_CONTACTS, KEY_PH_NO + "=?",
				new String[] { number });
	}
}
