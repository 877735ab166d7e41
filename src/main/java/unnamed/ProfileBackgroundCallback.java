/*
 * After an image upload succeeds, copies the backgroundImage string from the response into the
 * fragment's profile info and redraws the whole profile from that same object. A failed upload
 * changes nothing.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.lornelio.music.fragments.ProfileFragment;

public class ProfileBackgroundCallback implements ImageUploader.UploadCallback {

	final ProfileFragment fragment;

	public ProfileBackgroundCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JsonObject json) {
		ProfileFragment.getProfileInfo(fragment).bgImg = json.get("backgroundImage").getAsString();
		ProfileFragment.applyProfileInfo(fragment, ProfileFragment.getProfileInfo(fragment));
	}

	@Override
	public void onFailure() {

	}
}
