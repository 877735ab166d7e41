package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Card listener that passes the clicked view to the shared onViewClick handler.
 */
public class PhotoFeedCardClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedCardClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
