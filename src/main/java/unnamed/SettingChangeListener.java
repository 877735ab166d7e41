package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Passes the chosen timer index and duration in milliseconds straight to startTimer.
 */
public final class SettingChangeListener implements StopMusicTimerPopup.OnTimerSetListener {
  private final SettingActivity activity;

  private SettingChangeListener(SettingActivity activity) {
    this.activity = activity;
  }

  public static StopMusicTimerPopup.OnTimerSetListener create(SettingActivity activity) {
    return new SettingChangeListener(activity);
  }

  @Override
  public void onTimerSet(int index, long millis) {
    activity.startTimer(index, millis);
  }
}
