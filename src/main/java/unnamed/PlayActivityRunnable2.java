package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * Deferred call to triggerShowNoLrcTip for the captured activity.
 */
public final class PlayActivityRunnable2 implements Runnable {
  private final PlayActivity activity;

  private PlayActivityRunnable2(PlayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PlayActivity activity) {
    return new PlayActivityRunnable2(activity);
  }

  @Override
  public void run() {
    PlayActivity.triggerShowNoLrcTip(activity);
  }
}
