/*
 * Shows contacts in a list using the orange_lv_layout row, with name, number text and photo, and
 * supports searching by name. The constructor keeps the caller's list as the displayed list and
 * copies its current entries into allContacts as the full set. filter clears the displayed list
 * and refills it from that copy, then asks the list view to redraw. Because the displayed list is
 * the caller's own object, filtering changes the caller's list too. The static loadContactPhoto
 * reads a contact's photo through ContactsContract.
 */
package brivotix.videoringtonemaker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Orange_StorePageListAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    List<Orange_ContactDetail> ContactDetail_list;
    /**
     * Static, so every adapter shares one context and each new construction replaces it.
     */
    private static Context context;
    /**
     * Full snapshot taken once in the constructor; filter reads only from it, so entries cleared
     * from the shown list can be restored.
     */
    private ArrayList<Orange_ContactDetail> allContacts = new ArrayList<Orange_ContactDetail>();

    RelativeLayout rawlayout;
    ContentResolver cr;


    public Orange_StorePageListAdapter(Context context,
                                       ArrayList<Orange_ContactDetail> all_contact) {
        Orange_StorePageListAdapter.context = context;
        mInflater = LayoutInflater.from(Orange_StorePageListAdapter.context);
        // The list is kept by reference, not copied.
        this.ContactDetail_list = all_contact;
        this.cr = context.getContentResolver();
        this.allContacts.addAll(ContactDetail_list);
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
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder = null;
        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse the
        // holder and only get new data.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.orange_lv_layout, null);
            holder = new AppViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_details = convertView.findViewById(R.id.tv_details);
            holder.iv_photo = convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        holder.setTxtName(ContactDetail_list.get(position).getContact_name());
        holder.setTxtContact(ContactDetail_list.get(position).getContact_list());
        // Passing a null photo clears the image, so a recycled row does not keep the previous
        // contact's picture.
        holder.setImgLogo(ContactDetail_list.get(position).getContact_photo());
        return convertView;
    }


    /**
     * Returns null when the contact has no photo; otherwise the result of decoding the photo
     * stream, which is also null if the data cannot be decoded.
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
     * Caches one row's views.
     */
    public class AppViewHolder {
        private TextView tv_name, tv_details;
        private ImageView iv_photo;

        public void setTxtName(String title) {
            tv_name.setText(title);
        }

        public void setImgLogo(Bitmap photo) {
            iv_photo.setImageBitmap(photo);
        }

        /**
         * Sets the background resource, not the image drawn by setImgLogo.
         */
        public void setImgLogo1(int icon) {
            iv_photo.setBackgroundResource(icon);
        }

        public void setTxtContact(String desc) {
            tv_details.setText(desc);
        }
    }

    // Filters the list by contact name; an empty text restores all contacts
    public void filter(String charText) {
        // Both the query and each name are lower-cased with the default locale, so matching
        // ignores case: "ann" matches "Joanna".
        charText = charText.toLowerCase(Locale.getDefault());
        ContactDetail_list.clear();
        // An empty query restores every contact in the snapshot's order.
        if (charText.length() == 0) {
            ContactDetail_list.addAll(allContacts);
        } else {
            for (Orange_ContactDetail contactDetail : allContacts) {
                // Matches the query anywhere in the name, not only at its start.
                if (contactDetail.getContact_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    ContactDetail_list.add(contactDetail);
                }
            }
        }
        notifyDataSetChanged();
    }

}
