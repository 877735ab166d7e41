/*
 * Click listener bound to one photo feed view at construction. Every click hands the clicked view
 * unchanged to that view's onViewClick, with no logic here.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Passes clicks on the more button to the shared onViewClick handler.
 */
public class PhotoFeedMoreClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedMoreClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
