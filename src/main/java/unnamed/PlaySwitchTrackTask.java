/*
 * Wraps a deferred track switch: create captures an activity and a fling velocity, and run later
 * hands both to the static PlayActivity.applySwitchTrack.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * The fling velocity is copied at creation, so later changes to the caller's value are not seen.
 */
public final class PlaySwitchTrackTask implements Runnable {
  private final PlayActivity activity;
  private final float velocity;

  /**
   * Private, so instances come only from create, which returns them typed as a plain Runnable.
   */
  private PlaySwitchTrackTask(PlayActivity activity, float velocity) {
    this.activity = activity;
    this.velocity = velocity;
  }

  public static Runnable create(PlayActivity activity, float velocity) {
    return new PlaySwitchTrackTask(activity, velocity);
  }

  @Override
  public void run() {
    PlayActivity.applySwitchTrack(activity, velocity);
  }
}
