/*
 * Deferred setter: create stores an activity and a string, and each run passes that same string to
 * setCollectSongName, so running twice sets the same value twice.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Runnable that passes the captured string to SettingActivity.setCollectSongName when run.
 */
public final class SettingCollectSizeTask implements Runnable {
  private final SettingActivity activity;
  private final String value;

  private SettingCollectSizeTask(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Runnable create(SettingActivity activity, String value) {
    return new SettingCollectSizeTask(activity, value);
  }

  @Override
  public void run() {
    activity.setCollectSongName(value);
  }
}
