/*
 * Runnable whose run calls BaseRefreshFragment.showRefreshingFragment with the fragment captured
 * by create; the private constructor leaves create as the only way to build one.
 */
package unnamed;

import com.lornelio.music.fragments.BaseRefreshFragment;

public final class BaseRefreshRunnable implements Runnable {
  private final BaseRefreshFragment arg$1;

  private BaseRefreshRunnable(BaseRefreshFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static Runnable create(BaseRefreshFragment arg$1) {
    return new BaseRefreshRunnable(arg$1);
  }

  @Override
  public void run() {
    BaseRefreshFragment.showRefreshingFragment(this.arg$1);
  }
}
