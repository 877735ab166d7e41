/*
 * Same shape as SettingCollectSizeTask but aimed at setOtherBackupName: the string is fixed when
 * create runs, and run may be posted later without further arguments.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Runnable that passes the captured string to SettingActivity.setOtherBackupName when run.
 */
public final class SettingOtherBackupSizeTask implements Runnable {
  private final SettingActivity activity;
  private final String value;

  private SettingOtherBackupSizeTask(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Runnable create(SettingActivity activity, String value) {
    return new SettingOtherBackupSizeTask(activity, value);
  }

  @Override
  public void run() {
    activity.setOtherBackupName(value);
  }
}
