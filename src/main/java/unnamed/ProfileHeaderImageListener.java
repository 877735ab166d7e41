/*
 * Blurs a loaded profile image into the header background: onSuccess queues a blur task with
 * runInBackground, applyBlur makes the blurred copy, and an apply task queued with runOnUiThread
 * puts it on backgroundView.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.ProfileHeaderView;
import com.lornelio.music.views.RemoteDraweeView;

public class ProfileHeaderImageListener implements RemoteDraweeView.ImageCallback {

	final ProfileHeaderView profileHeaderView;

	public ProfileHeaderImageListener(ProfileHeaderView view) {
		this.profileHeaderView = view;
	}

	@Override
	public void onSuccess(final Bitmap bitmap) {
		// Every bitmap, null included, is passed on to the blur task.
		UiHandler.runInBackground(ProfileHeaderBlurTask.create(this, bitmap));
	}

	@Override
	public void onFailure() {
	}

	//=========================================================
	// Inner methods
	//=========================================================

	final void applyBlur(Bitmap bitmap) {
		final BitmapBlur blur = new BitmapBlur();
		blur.setBitmap(bitmap);
		final Bitmap blurred = blur.getBlurred(20);
		UiHandler.runOnUiThread(ProfileHeaderApplyTask.create(this, blurred));
	}

	final void setBlurredBitmap(Bitmap blurredBitmap) {
		profileHeaderView.backgroundView.setImageBitmap(blurredBitmap);
	}
}
