/*
 * Click listener bound to one photo feed view at construction. Each click passes the clicked view
 * unchanged to that feed view's onViewClick and does nothing else.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Passes clicks on the avatar to the shared onViewClick handler.
 */
public class PhotoFeedAvatarClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedAvatarClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
