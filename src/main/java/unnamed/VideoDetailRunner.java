package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;

/**
 * Runnable that scrolls the given fragment to its last item when run, so the scroll can be posted
 * for later.
 */
public final class VideoDetailRunner implements Runnable {
  private final VideoDetailFragment methodParameter;

  private VideoDetailRunner(VideoDetailFragment param) {
    this.methodParameter = param;
  }

  /**
   * Each call returns a new runner bound to this fragment.
   */
  public static Runnable create(VideoDetailFragment param) {
    return new VideoDetailRunner(param);
  }

  @Override
  public void run() {
    VideoDetailFragment.scrollListToLast(methodParameter);
  }
}
