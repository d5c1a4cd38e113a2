package brivotix.videoringtonemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Contacts with a box each: ticking one opens the video picker (request code 200), and its result
 * is stored for Orange_Constant.contact_no, so that caller's own video plays.
 */
public class Orange_Activity_Contacts extends Activity {

	Orange_StorePageListAdapterNew adapter;
	Orange_DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orange_activity_contacts);
		db = new Orange_DatabaseHandler(this);
		adapter = new Orange_StorePageListAdapterNew(this, Orange_Activity_Main.getContacts(this));
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		((EditText) findViewById(R.id.search)).addTextChangedListener(new Orange_Activity_Main.Search() {
			@Override
			public void afterTextChanged(Editable s) {
				adapter.filter(s.toString());
			}
		});
	}

	// A cancelled pick stores nothing, and the rebind unticks the box again.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && Orange_Constant.openfromcontact) {
			Orange_Constant.openfromcontact = false;
			if (resultCode == RESULT_OK && data != null)
				db.addContact(new Orange_Contact_Data(Orange_Constant.contact_name,
						Orange_Constant.contact_no, data.getData().toString()));
			adapter.notifyDataSetChanged();
		}
	}
}
