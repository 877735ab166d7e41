/*
 * Holds one fragment so its scroll step can be posted and run later. run only calls the fragment's
 * static callScrollToBottom with the fragment that create captured.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Defers the scroll to the bottom until it runs. Instances come only from create.
 */
public final class PhotoDetailScrollRunnable implements Runnable {
  private final PhotoDetailFragment fragment;

  private PhotoDetailScrollRunnable(PhotoDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PhotoDetailFragment fragment) {
    return new PhotoDetailScrollRunnable(fragment);
  }

  @Override public void run() {
    PhotoDetailFragment.callScrollToBottom(fragment);
  }

}
