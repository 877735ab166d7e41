/*
 * Share-menu delete listener made through create(); a delete calls goBack on the held
 * PhotoFeedView, the same response PhotoFeedFirstAction gives.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView;

public final class PhotoFeedSecondAction implements ShareMenu.OnDeleteListener {
  private final PhotoFeedView photoFeedView;

  private PhotoFeedSecondAction(PhotoFeedView photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  public static ShareMenu.OnDeleteListener create(PhotoFeedView photoFeedView) {
    return new PhotoFeedSecondAction(photoFeedView);
  }

  @Override
  public void onDelete() {
    photoFeedView.goBack();
  }
}
