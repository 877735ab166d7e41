/*
 * Lets showKeyboardFor run later as a plain Runnable. create is the only way to build one, and the
 * Runnable holds the fragment strongly until it is discarded.
 */
package unnamed;

import com.lornelio.music.fragments.PublishPhotoFragment;

/**
 * Runnable that shows the keyboard through the fragment's static showKeyboardFor.
 */
public final class PublishPhotoRunnable implements java.lang.Runnable {
  private final PublishPhotoFragment fragment;

  private PublishPhotoRunnable(PublishPhotoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PublishPhotoFragment.showKeyboardFor(fragment);
  }

  public static java.lang.Runnable create(PublishPhotoFragment fragment) {
    return new PublishPhotoRunnable(fragment);
  }
}
