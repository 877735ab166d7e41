package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

/**
 * Runnable that hides the keyboard through the fragment's static hideKeyboardFor.
 */
public final class PublishSongRunnable implements java.lang.Runnable {
  private final PublishSongFragment fragment;

  private PublishSongRunnable(PublishSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PublishSongFragment.hideKeyboardFor(fragment);
  }

  public static java.lang.Runnable create(PublishSongFragment fragment) {
    return new PublishSongRunnable(fragment);
  }
}
