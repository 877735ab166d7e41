package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * Deferred call to triggerLoadAlbumCover; nothing happens until the runnable executes.
 */
public final class PlayActivityRunnable implements Runnable {
  private final PlayActivity activity;

  private PlayActivityRunnable(PlayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PlayActivity activity) {
    return new PlayActivityRunnable(activity);
  }

  @Override
  public void run() {
    PlayActivity.triggerLoadAlbumCover(activity);
  }
}
