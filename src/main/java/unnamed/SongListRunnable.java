/*
 * Deferred action holding one fragment reference; the private constructor leaves create as the
 * only way to build it, and each run repeats the same sync call.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;

/**
 * Runnable that calls BaseSongListFragment.runSyncPlayState for the captured fragment.
 */
public final class SongListRunnable implements Runnable {
  private final BaseSongListFragment arg$1;

  private SongListRunnable(BaseSongListFragment arg$1) {
    this.arg$1 = arg$1;
  }

  public static Runnable create(BaseSongListFragment arg$1) {
    return new SongListRunnable(arg$1);
  }

  @Override
  public void run() {
    BaseSongListFragment.runSyncPlayState(this.arg$1);
  }
}
