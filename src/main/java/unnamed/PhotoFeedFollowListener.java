/*
 * Confirm-dialog listener for following in the photo feed: confirm flips the feed user's
 * isFollowed flag, then passes the new value to updateFollowState; cancel does nothing.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView;

public class PhotoFeedFollowListener implements ConfirmDialog2.ConfirmListener {

	final PhotoFeedView photoFeedView;

	public PhotoFeedFollowListener(PhotoFeedView view) {
		this.photoFeedView = view;
	}

	@Override
	public void onConfirm() {
		photoFeedView.feed.user.isFollowed = !photoFeedView.feed.user.isFollowed;
		photoFeedView.updateFollowState(photoFeedView.feed.user.isFollowed);

	}

	@Override
	public void onCancel() {
	}
}
