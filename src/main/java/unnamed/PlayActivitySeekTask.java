package unnamed;

import com.lornelio.music.activities.PlayActivity;

/**
 * The float offset is copied at creation, so later changes to the caller's value are not seen.
 */
public final class PlayActivitySeekTask implements Runnable {
  private final PlayActivity activity;
  private final float offset;

  private PlayActivitySeekTask(PlayActivity activity, float offset) {
    this.activity = activity;
    this.offset = offset;
  }

  public static Runnable create(PlayActivity activity, float offset) {
    return new PlayActivitySeekTask(activity, offset);
  }

  @Override
  public void run() {
    PlayActivity.applySwitchTrack(activity, offset);
  }
}
