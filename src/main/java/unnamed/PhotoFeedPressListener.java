package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Press listener that passes the clicked view to the shared onViewClick handler.
 */
public class PhotoFeedPressListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedPressListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
