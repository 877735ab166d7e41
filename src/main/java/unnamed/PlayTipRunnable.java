/*
 * Packages a PlayActivity into a Runnable so the static triggerShowPlayTipPopup can be scheduled
 * with that activity.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * Deferred call to triggerShowPlayTipPopup; nothing happens until the runnable executes.
 */
public final class PlayTipRunnable implements Runnable {
  private final PlayActivity activity;

  private PlayTipRunnable(PlayActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the plain Runnable type, so callers never see this class.
   */
  public static Runnable create(PlayActivity activity) {
    return new PlayTipRunnable(activity);
  }

  @Override
  public void run() {
    PlayActivity.triggerShowPlayTipPopup(activity);
  }
}
