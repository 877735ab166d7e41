/*
 * Wraps VideoDetailFragment.scrollListToLast in a Runnable holding the fragment, so the scroll can
 * be posted to run after other queued work.
 */
package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;

/**
 * Runnable that scrolls the given fragment to its last item when run, so the scroll can be posted
 * for later.
 */
public final class VideoDetailScrollRunnable implements Runnable {
  private final VideoDetailFragment fragment;

  private VideoDetailScrollRunnable(VideoDetailFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call returns a new runnable bound to this fragment.
   */
  public static Runnable create(VideoDetailFragment fragment) {
    return new VideoDetailScrollRunnable(fragment);
  }

  @Override
  public void run() {
    // The static scroll call gets the fragment given to create() as its argument.
    VideoDetailFragment.scrollListToLast(fragment);
  }
}
