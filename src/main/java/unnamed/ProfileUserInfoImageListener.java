/*
 * Image callback that hands each loaded bitmap, unchanged, to the BitmapCallback given at
 * construction; a null callback or a failed load does nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileUserInfoView;
import com.lornelio.music.views.RemoteDraweeView;

public class ProfileUserInfoImageListener implements RemoteDraweeView.ImageCallback {

	final ProfileUserInfoView profileUserInfoView;
	final ProfileUserInfoView.BitmapCallback callback;

	public ProfileUserInfoImageListener(ProfileUserInfoView view, ProfileUserInfoView.BitmapCallback callback) {
		this.profileUserInfoView = view;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		if (callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
	}

	@Override
	public void onFailure() {
	}
}
