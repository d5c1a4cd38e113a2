/*
 * Builds the start screen from two preference files and the contacts provider, then writes each
 * user change straight back: the check box into "setting", the spinner position into "MyPref", and
 * a picked video's URI into the application through setVideo_path. onCreate starts
 * Orange_Prefence_manager, wires the listeners, and loads every phone row once into
 * Orange_StorePageListAdapter, whose filter the search field drives through the Search helper.
 * getContacts is static and is also used by Orange_Activity_Contacts, so both screens list the
 * same rows. A video pick leaves through startActivityForResult and returns in onActivityResult
 * under PICK_VIDEO.
 */
package brivotix.videoringtonemaker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * The start screen: switches the video ringtone on and off ("offon" in "setting"), picks the theme
 * ("themeNo" in "MyPref") and the default video, lists the contacts, opens the caller-video screen
 * and starts Orange_Prefence_manager.
 */
public class Orange_Activity_Main extends Activity {

	/**
	 * Request code of the default-video pick; onActivityResult ignores any result that does not
	 * carry it.
	 */
	static final int PICK_VIDEO = 100;
	Orange_StorePageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orange_activity_main);
		// Runs on every creation of the screen, rotation included; starting a service that is
		// already running only delivers it one more start.
		startService(new Intent(this, Orange_Prefence_manager.class));

		final SharedPreferences setting = getSharedPreferences("setting", MODE_PRIVATE);
		CheckBox offon = findViewById(R.id.offon);
		offon.setChecked(setting.getBoolean("offon", false));
		offon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// commit writes synchronously and returns whether the write succeeded; that result
				// is ignored here.
				setting.edit().putBoolean("offon", isChecked).commit();
			}
		});

		// Positions 0 to 9 are the incoming-call screen's themes; its default is 1.
		final SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		Spinner theme = findViewById(R.id.theme);
		theme.setSelection(pref.getInt("themeNo", 1));
		theme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The raw position is stored, so the order of the spinner's entries has to stay in
				// step with the themes 0 to 9.
				pref.edit().putInt("themeNo", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.pick_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				// Limits the picker to video items; the chosen item's content URI comes back as
				// data.getData().
				photoPickerIntent.setType("video/*");
				startActivityForResult(photoPickerIntent, PICK_VIDEO);
			}
		});
		findViewById(R.id.caller_videos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Orange_Activity_Main.this, Orange_Activity_Contacts.class));
			}
		});

		// getContacts runs on the calling thread and loads one photo per row, so onCreate waits
		// until the whole list is built.
		adapter = new Orange_StorePageListAdapter(this, getContacts(this));
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		((EditText) findViewById(R.id.search)).addTextChangedListener(new Search() {
			@Override
			public void afterTextChanged(Editable s) {
				adapter.filter(s.toString());
			}
		});
	}

	// Hands each change of a search field to its list's filter.
	abstract static class Search implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without data, leaves the stored path unchanged.
		if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null)
			((Orange_Constant) getApplication()).setVideo_path(data.getData().toString());
	}

	// One entry per phone number: contact id, name, number and photo (null when it has none).
	static ArrayList<Orange_ContactDetail> getContacts(Context context) {
		ArrayList<Orange_ContactDetail> all_contact = new ArrayList<>();
		ContentResolver cr = context.getContentResolver();
		// Only three columns are read, sorted by name; the provider returns one row per number, so
		// a contact with two numbers appears twice.
		Cursor cursor = cr.query(Phone.CONTENT_URI, new String[] { Phone.CONTACT_ID,
				Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME + " ASC");
		// The provider can return null; the caller then gets an empty list, never null.
		if (cursor == null)
			return all_contact;
		while (cursor.moveToNext()) {
			// The id is read as a long for the photo lookup and kept as its decimal string, so 42
			// becomes "42".
			long id = cursor.getLong(cursor.getColumnIndex(Phone.CONTACT_ID));
			all_contact.add(new Orange_ContactDetail(String.valueOf(id),
					cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)),
					cursor.getString(cursor.getColumnIndex(Phone.NUMBER)),
					Orange_StorePageListAdapter.loadContactPhoto(cr, id)));
		}
		cursor.close();
		return all_contact;
	}
}
