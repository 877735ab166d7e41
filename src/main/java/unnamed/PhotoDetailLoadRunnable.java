package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Postable wrapper for the focus-input step. The constructor is private, so build one with create.
 */
public final class PhotoDetailLoadRunnable implements Runnable {
  private final PhotoDetailFragment fragment;

  private PhotoDetailLoadRunnable(PhotoDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PhotoDetailFragment fragment) {
    return new PhotoDetailLoadRunnable(fragment);
  }

  @Override public void run() {
    PhotoDetailFragment.callFocusInput(fragment);
  }

}
