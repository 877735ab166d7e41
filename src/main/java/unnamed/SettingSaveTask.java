package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Runnable that passes the captured string to SettingActivity.setCollectSongName when run.
 */
public final class SettingSaveTask implements Runnable {
  private final SettingActivity activity;
  private final String value;

  private SettingSaveTask(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Runnable create(SettingActivity activity, String value) {
    return new SettingSaveTask(activity, value);
  }

  @Override
  public void run() {
    activity.setCollectSongName(value);
  }
}
