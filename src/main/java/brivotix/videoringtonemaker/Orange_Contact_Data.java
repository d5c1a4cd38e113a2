/*
 * Holds one stored contact row: an integer id, a name, a phone number and the path of the video to
 * play for that number. The incoming-call screen compares the phone number with the caller and
 * plays the video path on a match.
 */
package brivotix.videoringtonemaker;

public class Orange_Contact_Data {
	int _id;
	String _name;
	String _phone_number;
	String _videoPath;

	public Orange_Contact_Data(int id, String name, String phone_number, String video_path) {
		this._id = id;
		this._name = name;
		this._phone_number = phone_number;
		this._videoPath = video_path;
	}

	/**
	 * Leaves _id at Java's default of 0 until setID is called.
	 */
	public Orange_Contact_Data(String name, String phone_number,String video_path) {
		this._name = name;
		this._phone_number = phone_number;
		this._videoPath = video_path;
	}

	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}

	public String getName() {
		return this._name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getPhoneNumber() {
		return this._phone_number;
	}

	public void setPhoneNumber(String phone_number) {
		this._phone_number = phone_number;
	}

	public String getVideoPath() {
		return this._videoPath;
	}

	public void setVideoPath(String _videoPath) {
		this._videoPath = _videoPath;
	}

}
