package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Runnable that passes the captured string to SettingActivity.setOtherBackupName when run.
 */
public final class SettingLoadTask implements Runnable {
  private final SettingActivity activity;
  private final String value;

  private SettingLoadTask(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Runnable create(SettingActivity activity, String value) {
    return new SettingLoadTask(activity, value);
  }

  @Override
  public void run() {
    activity.setOtherBackupName(value);
  }
}
