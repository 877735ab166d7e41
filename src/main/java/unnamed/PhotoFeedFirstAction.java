/*
 * Share-menu delete listener, built only through create(), that answers a delete by calling goBack
 * on the PhotoFeedView it holds; create returns it typed as the listener interface.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView;

public final class PhotoFeedFirstAction implements ShareMenu.OnDeleteListener {
  private final PhotoFeedView photoFeedView;

  private PhotoFeedFirstAction(PhotoFeedView photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  public static ShareMenu.OnDeleteListener create(PhotoFeedView photoFeedView) {
    return new PhotoFeedFirstAction(photoFeedView);
  }

  @Override
  public void onDelete() {
    photoFeedView.goBack();
  }
}
