package unnamed;

import com.lornelio.music.fragments.PlayingListFragment;

/**
 * Runnable that calls the fragment's finishRefreshing and holds a strong reference to the fragment.
 */
public final class PlayingListRunnable implements java.lang.Runnable {
  private final PlayingListFragment fragment;

  private PlayingListRunnable(PlayingListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PlayingListFragment.finishRefreshing(fragment);
  }

  public static java.lang.Runnable create(PlayingListFragment fragment) {
    return new PlayingListRunnable(fragment);
  }
}
