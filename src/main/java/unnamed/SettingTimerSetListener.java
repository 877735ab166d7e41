/*
 * create returns it typed as the popup's OnTimerSetListener; it keeps only the activity, so every
 * timer choice reaches that same activity.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Passes the chosen timer index and duration in milliseconds straight to startTimer.
 */
public final class SettingTimerSetListener implements StopMusicTimerPopup.OnTimerSetListener {
  private final SettingActivity activity;

  private SettingTimerSetListener(SettingActivity activity) {
    this.activity = activity;
  }

  public static StopMusicTimerPopup.OnTimerSetListener create(SettingActivity activity) {
    return new SettingTimerSetListener(activity);
  }

  @Override
  public void onTimerSet(int index, long millis) {
    activity.startTimer(index, millis);
  }
}
