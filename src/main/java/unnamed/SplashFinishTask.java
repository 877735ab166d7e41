/*
 * Runnable that, when run, calls SplashActivity.finishSplash for the activity captured by create;
 * the constructor is private, so create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.activities.SplashActivity;

public final class SplashFinishTask implements Runnable {
  private final SplashActivity activity;

  private SplashFinishTask(SplashActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashFinishTask(activity);
  }

  @Override
  public void run() {
    SplashActivity.finishSplash(activity);
  }
}
