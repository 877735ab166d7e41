/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to BaseRefreshFragment.reloadFragment:
 * create captures the fragment, and each onRefresh passes it to that static method.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lornelio.music.fragments.BaseRefreshFragment;

public final class BaseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BaseRefreshFragment arg$1;

  private BaseRefreshListener(BaseRefreshFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BaseRefreshFragment arg$1) {
    return new BaseRefreshListener(arg$1);
  }

  @Override
  public void onRefresh() {
    BaseRefreshFragment.reloadFragment(this.arg$1);
  }
}
