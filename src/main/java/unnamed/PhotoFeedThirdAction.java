package unnamed;

import com.lornelio.music.views.PhotoFeedView;

/**
 * Built only through create(). A delete from the share menu calls goBack on the feed view.
 */
public final class PhotoFeedThirdAction implements ShareMenu.OnDeleteListener {
  private final PhotoFeedView photoFeedView;

  private PhotoFeedThirdAction(PhotoFeedView photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  public static ShareMenu.OnDeleteListener create(PhotoFeedView photoFeedView) {
    return new PhotoFeedThirdAction(photoFeedView);
  }

  @Override
  public void onDelete() {
    photoFeedView.goBack();
  }
}
