/*
 * Click listener bound to one photo feed view. Each click calls that view's handleClick, and the
 * clicked view itself is dropped.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Any click calls handleClick, which takes no view argument.
 */
public class PhotoFeedCoverClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedCoverClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.handleClick();
  }
}
