/*
 * Receives the result of a cover image upload for the song editor. On success it stores the
 * returned path, builds the full URL from the API endpoint and records it on the song being
 * published. On failure it only clears the uploading flag.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.net.Uri;
import android.view.View;

import com.lornelio.music.fragments.EditSongFragment;

public
class EditSongCoverCallback implements ImageUploader.UploadCallback {
	final EditSongFragment fragment;

	public EditSongCoverCallback(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JsonObject res) {
		EditSongFragment.setUploadingCover(fragment, false);
		EditSongFragment.setPhotoUrl(fragment, res.get("path").getAsString());
		Uri uri = Uri.parse(ApiFactory.endpoint() + "/" + EditSongFragment.getPhotoUrl(fragment));
		fragment.publishSong.photoUrl = uri.toString();

		// GIF files only hide the progress layout, while other images are also shown in the album
		// view.
		if( !CommonUtil.isGifFile(uri.toString()) ) {
			fragment.uploadProgressLayout.setVisibility(View.GONE);
			fragment.albumImageView.setUri(uri);
		} else {
			fragment.uploadProgressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure() {
		EditSongFragment.setUploadingCover(fragment, false);
	}
}
