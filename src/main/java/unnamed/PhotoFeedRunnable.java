/*
 * Runnable, made only through create(), whose run calls resetClicks on the held PhotoFeedView, so
 * that reset can be handed to anything that runs a Runnable.
 */
package unnamed;

import com.lornelio.music.views.PhotoFeedView;

public final class PhotoFeedRunnable implements Runnable {
  private final PhotoFeedView photoFeedView;

  private PhotoFeedRunnable(PhotoFeedView photoFeedView) {
    this.photoFeedView = photoFeedView;
  }

  public static Runnable create(PhotoFeedView photoFeedView) {
    return new PhotoFeedRunnable(photoFeedView);
  }

  @Override
  public void run() {
    photoFeedView.resetClicks();
  }
}
