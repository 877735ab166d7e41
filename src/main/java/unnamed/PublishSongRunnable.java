/*
 * Lets showKeyboardFor run later as a plain Runnable. create is the only way to build one, and the
 * Runnable holds the fragment strongly until it is discarded.
 */
package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

/**
 * Runnable that shows the keyboard through the fragment's static showKeyboardFor.
 */
public final class PublishSongRunnable implements java.lang.Runnable {
  private final PublishSongFragment fragment;

  private PublishSongRunnable(PublishSongFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PublishSongFragment.showKeyboardFor(fragment);
  }

  public static java.lang.Runnable create(PublishSongFragment fragment) {
    return new PublishSongRunnable(fragment);
  }
}
