package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

public final class PublishSongResetRunnable implements java.lang.Runnable {
  /**
   * Holds no state, so one shared instance serves every caller of clearPublishCache.
   */
  private static final PublishSongResetRunnable instance = new PublishSongResetRunnable();

  private PublishSongResetRunnable() {
  }

  @Override
  public void run() {
    PublishSongFragment.clearPublishCache();
  }

  public static java.lang.Runnable getInstance() {
    return instance;
  }
}
