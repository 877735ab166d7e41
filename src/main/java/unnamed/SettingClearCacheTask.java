/*
 * Runnable factory for SettingActivity: create fixes the activity and string, and run later calls
 * the instance method clearCache on that activity.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

/**
 * Runs clearCache with the String captured when the task was built.
 */
public final class SettingClearCacheTask implements Runnable {
  private final SettingActivity activity;
  private final String value;

  private SettingClearCacheTask(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static Runnable create(SettingActivity activity, String value) {
    return new SettingClearCacheTask(activity, value);
  }

  @Override
  public void run() {
    activity.clearCache(value);
  }
}
