/*
 * Runnable whose run calls BaseRefreshFragment.showRefreshingInternalFragment with the fragment
 * captured by create; the private constructor means create is the only way to build one.
 */
package unnamed;

import com.lornelio.music.fragments.BaseRefreshFragment;

public final class BaseRefreshReloadRunnable implements Runnable {
  private final BaseRefreshFragment arg$1;

  private BaseRefreshReloadRunnable(BaseRefreshFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static Runnable create(BaseRefreshFragment arg$1) {
    return new BaseRefreshReloadRunnable(arg$1);
  }

  @Override
  public void run() {
    BaseRefreshFragment.showRefreshingInternalFragment(this.arg$1);
  }
}
