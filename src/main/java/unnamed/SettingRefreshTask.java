/*
 * Runnable that calls the settings activity's showCacheSizes when run, so the refresh can be
 * posted as a task.
 */
package unnamed;

import com.lornelio.music.activities.SettingActivity;

public final class SettingRefreshTask implements Runnable {
  private final SettingActivity activity;

  private SettingRefreshTask(SettingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SettingActivity activity) {
    return new SettingRefreshTask(activity);
  }

  @Override
  public void run() {
    activity.showCacheSizes();
  }
}
