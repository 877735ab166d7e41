package unnamed;

import com.lornelio.music.fragments.PublishPhotoFragment;

/**
 * Runnable that hides the keyboard through the fragment's static hideKeyboardFor.
 */
public final class PublishPhotoRunnable implements java.lang.Runnable {
  private final PublishPhotoFragment fragment;

  private PublishPhotoRunnable(PublishPhotoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PublishPhotoFragment.hideKeyboardFor(fragment);
  }

  public static java.lang.Runnable create(PublishPhotoFragment fragment) {
    return new PublishPhotoRunnable(fragment);
  }
}
