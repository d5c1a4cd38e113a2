/*
 * Bundles a contact's id, name, a list string and a photo bitmap in one mutable object. The
 * constructor stores all four exactly as given, and each has a plain getter and setter.
 */
package brivotix.videoringtonemaker;

import android.graphics.Bitmap;

public class Orange_ContactDetail {
	
	
	
	String Contact_id,	Contact_name	,	Contact_list	;
	/**
	 * Holds the bitmap by reference, so changes to that bitmap elsewhere show here too. Null is
	 * accepted by the constructor and setter.
	 */
	Bitmap Contact_photo;
	public Orange_ContactDetail(String contact_id, String contact_name,
			String contact_list, Bitmap contact_photo) {
		super();
		this.Contact_id = contact_id;
		this.Contact_name = contact_name;
		this.Contact_list = contact_list;
		this.Contact_photo = contact_photo;
	}
	public String getContact_id() {
		return Contact_id;
	}
	public void setContact_id(String contact_id) {
		Contact_id = contact_id;
	}
	public String getContact_name() {
		return Contact_name;
	}
	public void setContact_name(String contact_name) {
		Contact_name = contact_name;
	}
	public String getContact_list() {
		return Contact_list;
	}
	public void setContact_list(String contact_list) {
		Contact_list = contact_list;
	}
	public Bitmap getContact_photo() {
		return Contact_photo;
	}
	public void setContact_photo(Bitmap contact_photo) {
		Contact_photo = contact_photo;
	}
	

}
