/*
 * Shows contacts in the orange_lv_layout_new row with a checkbox. The checkbox shows whether the
 * contact's normalised number is stored in Orange_DatabaseHandler. Each bind trims the number to
 * digits and '+', keeps at most its last 10 characters and checks the database under that key.
 * Ticking a box stores the name and number in Orange_Constant's static fields and opens a video
 * picker on the hosting Activity with request code 200. Unticking deletes the number from the
 * database. filter works on the same two lists as in the other adapter: the caller's list is shown
 * and the constructor's copy is the source.
 */
package brivotix.videoringtonemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Orange_StorePageListAdapterNew extends BaseAdapter {
    List<Orange_ContactDetail> ContactDetail_list;
    /**
     * Static and shared by all instances, yet assigned through this in the constructor, so the
     * newest adapter's context wins; Go_next casts it to Activity.
     */
    private static Context context;
    /**
     * Replaced by the database lookup in every getView, so it holds the result for the row bound
     * most recently.
     */
    Orange_Contact_Data contact = new Orange_Contact_Data(0, null, null, null);
    RelativeLayout rawlayout;
    ContentResolver cr;
    private ArrayList<Orange_ContactDetail> allContacts;
    /**
     * One database handler per adapter, used for both the lookup and the delete.
     */
    Orange_DatabaseHandler db;


    public Orange_StorePageListAdapterNew(Context context, ArrayList<Orange_ContactDetail> all_contact) {
        this.context = context;
        this.ContactDetail_list = all_contact;
        this.cr = context.getContentResolver();
        this.db = new Orange_DatabaseHandler(context);
        allContacts = new ArrayList<>();
        allContacts.addAll(ContactDetail_list);
    }

    @Override
    public int getCount() {
        return ContactDetail_list.size();
    }

    @Override
    public Orange_ContactDetail getItem(int position) {
        return ContactDetail_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AppViewHolder holder = null;

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.orange_lv_layout_new, null);
            holder = new AppViewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_details = view.findViewById(R.id.tv_details);
            holder.iv_photo = view.findViewById(R.id.iv_photo);
            // The checkbox's shown state is set from the database on every bind.
            holder.checklist = view.findViewById(R.id.checklist);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }
        // Captured here so the click listener acts on this row's contact even after the row view
        // is recycled.
        String name = ContactDetail_list.get(position).getContact_name(), contact_no = ContactDetail_list.get(position).getContact_list();
        holder.setTxtName(name);
        holder.setTxtContact(contact_no);
        holder.setImgLogo(ContactDetail_list.get(position).getContact_photo());
        // Keep digits and '+' only, then at most the last 10 characters
        String final_contact_no = contact_no.replaceAll(" ", "");
        final_contact_no = final_contact_no.replaceAll("[^0-9\\+]", "");
        // Example: "+91 98765 43210" becomes "+919876543210", which has 13 characters and is cut
        // to "9876543210"; "12345" has 5 and is kept as is.
        if (final_contact_no.length() > 10)
            final_contact_no = final_contact_no.substring(final_contact_no.length() - 10);
        // A null result means no stored entry for this number, so the box is cleared; setting it
        // either way stops a recycled row from showing the previous contact's state.
        contact = db.getContact(final_contact_no);
        if (contact != null) {
            holder.checklist.setChecked(true);
        } else {
            holder.checklist.setChecked(false);
        }
        // A new listener is set on every bind, replacing the one for the row's earlier contact.
        holder.checklist.setOnClickListener(new ContactCheckClickListener(holder, final_contact_no, name));
        return view;
    }

    /**
     * Holds one row's holder, normalised number and name, so the click handles the contact that
     * was bound when the listener was made.
     */
    class ContactCheckClickListener implements View.OnClickListener {

        private final AppViewHolder holder;

        private final String finalContact;

        private final String name;

        ContactCheckClickListener(AppViewHolder holder, String finalContact, String name) {
            this.holder = holder;
            this.finalContact = finalContact;
            this.name = name;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            // isChecked gives the state after the click has toggled it: newly ticked leads to the
            // picker, newly unticked leads to deletion.
            if (holder.checklist.isChecked()) {
                Go_next(name, finalContact);
                // The toast appears at once, before the picker returns anything.
                Toast.makeText(context, "Successfully Added", Toast.LENGTH_LONG).show();
            } else {
                // Deletes under the same normalised number that getView uses for its lookup.
                db.deleteContact(finalContact);
                Toast.makeText(context, "Successfully Remove", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void Go_next(String name, String final_contact_no) {
        // These static fields carry the chosen contact for whatever reads Orange_Constant after
        // the video is picked.
        Orange_Constant.openfromcontact = true;
        Orange_Constant.contact_name = name;
        Orange_Constant.contact_no = final_contact_no;

        // The context must be an Activity for the cast below; the pick result goes to that
        // activity's onActivityResult with request code 200.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("video/*");
        ((Activity) context).startActivityForResult(photoPickerIntent, 200);
    }

    /**
     * Returns null when the contact has no photo stream, otherwise the decoded bitmap, which is
     * also null if decoding fails.
     */
    public static Bitmap loadContactPhoto(ContentResolver cr, long id) {
        Uri uri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, id);
        InputStream input = ContactsContract.Contacts
                .openContactPhotoInputStream(cr, uri);
        if (input == null) {
            return null;
        }
        return BitmapFactory.decodeStream(input);
    }

    /**
     * Adds the checkbox to the cached row views.
     */
    public class AppViewHolder {
        private CheckBox checklist;

        private TextView tv_name;

        private TextView tv_details;

        private ImageView iv_photo;

        public void setTxtName(String title) {
            tv_name.setText(title);
        }

        public void setImgLogo(Bitmap photo) {
            iv_photo.setImageBitmap(photo);
        }

        public void setImgLogo1(int icon) {
            iv_photo.setBackgroundResource(icon);
        }

        public void setTxtContact(String desc) {
            tv_details.setText(desc);
        }
    }

    // Filters the list by contact name; an empty text restores all contacts
    public void filter(String charText) {
        // Lower-cases with the default locale on both sides, so "SAM" finds "Samuel".
        charText = charText.toLowerCase(Locale.getDefault());
        ContactDetail_list.clear();
        if (charText.length() == 0) {
            // An empty query shows every contact in the constructor's copy again.
            ContactDetail_list.addAll(allContacts);
        } else {
            for (Orange_ContactDetail contactDetail : allContacts) {
                if (contactDetail.getContact_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ContactDetail_list.add(contactDetail);
                }
            }
        }
        // The redraw binds each row again, so the checkboxes are read from the database once more.
        notifyDataSetChanged();
    }
}
