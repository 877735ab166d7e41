/*
 * Wraps triggerShowNoLrcTip in a Runnable so it can be posted or delayed; create captures the
 * activity it runs against.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * Deferred call to triggerShowNoLrcTip for the captured activity.
 */
public final class PlayNoLrcTipRunnable implements Runnable {
  private final PlayActivity activity;

  private PlayNoLrcTipRunnable(PlayActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(PlayActivity activity) {
    return new PlayNoLrcTipRunnable(activity);
  }

  @Override
  public void run() {
    PlayActivity.triggerShowNoLrcTip(activity);
  }
}
