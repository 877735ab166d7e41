package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Defers the scroll to the bottom until it runs. Instances come only from create.
 */
public final class PhotoDetailRefreshRunnable implements Runnable {
  private final PhotoDetailFragment fragment;

  private PhotoDetailRefreshRunnable(PhotoDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PhotoDetailFragment fragment) {
    return new PhotoDetailRefreshRunnable(fragment);
  }

  @Override public void run() {
    PhotoDetailFragment.callScrollToBottom(fragment);
  }

}
