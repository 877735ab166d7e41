/*
 * Click listener bound to one photo feed view at construction. It holds no state besides that view
 * and forwards each clicked view unchanged.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView_;

/**
 * Passes the clicked view to onViewClick, which four other listeners share.
 */
public class PhotoFeedPraiseClickListener implements android.view.View.OnClickListener {
  final PhotoFeedView_ photoFeedView;

  public PhotoFeedPraiseClickListener(PhotoFeedView_ photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  @Override
  public void onClick(android.view.View v) {
    photoFeedView.onViewClick(v);
  }
}
