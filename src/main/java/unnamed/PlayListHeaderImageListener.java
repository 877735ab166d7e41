/*
 * Image callback that turns a loaded play-list cover into the header background in two hops:
 * onSuccess sends a blur task to runInBackground, applyBlur builds the blurred copy, and an apply
 * task sent with runOnUiThread sets it on backgroundView.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.views.PlayListHeaderView;
import com.lornelio.music.views.RemoteDraweeView;

public class PlayListHeaderImageListener implements RemoteDraweeView.ImageCallback {

	final PlayListHeaderView playListHeaderView;

	public PlayListHeaderImageListener(PlayListHeaderView view) {
		this.playListHeaderView = view;
	}

	@Override
	public void onSuccess(final Bitmap bitmap) {
		// A null bitmap stops the chain before any task is queued, and a failed load does nothing
		// either.
		if (bitmap != null) {
			UiHandler.runInBackground(PlayListHeaderBlurTask.create(this, bitmap));
		}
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
		final Bitmap blurred = blur.getBlurred(200);
		UiHandler.runOnUiThread(PlayListHeaderApplyTask.create(this, blurred));
	}

	final void setBlurredBitmap(Bitmap blurredBitmap) {
		playListHeaderView.backgroundView.setImageBitmap(blurredBitmap);
	}
}
