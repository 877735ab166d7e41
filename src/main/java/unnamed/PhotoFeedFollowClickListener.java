/*
 * Click listener bound to one photo feed view at construction. Each click passes the clicked view
 * unchanged to that view's onViewClick and adds nothing else.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Passes clicks on the follow button to the shared onViewClick handler.
 */
public class PhotoFeedFollowClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedFollowClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
