/*
 * Holds one fragment so its focus-input step can be queued and run later. run only calls the
 * fragment's static callFocusInput with the fragment that create captured.
 */
package unnamed;

import com.lornelio.music.fragments.PhotoDetailFragment;

/**
 * Postable wrapper for the focus-input step. The constructor is private, so build one with create.
 */
public final class PhotoDetailFocusRunnable implements Runnable {
  private final PhotoDetailFragment fragment;

  private PhotoDetailFocusRunnable(PhotoDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PhotoDetailFragment fragment) {
    return new PhotoDetailFocusRunnable(fragment);
  }

  @Override public void run() {
    PhotoDetailFragment.callFocusInput(fragment);
  }

}
