package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Any click calls handleClick, which takes no view argument.
 */
public class PhotoFeedRefreshClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedRefreshClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.handleClick();
  }
}
