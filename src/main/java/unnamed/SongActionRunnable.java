/*
 * Defers a song-list play action so that the four values captured by create are fixed when it is
 * built, even if the caller's variables change before the runnable executes.
 */
package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

import unnamed.SongPlayer.PlayOrder;
import unnamed.SongPlayer.PreviewMode;

/**
 * Captures the fragment, song, preview mode and play order at creation and passes them to
 * BaseSongListFragment.runPlaySongList when run.
 */
public final class SongActionRunnable implements Runnable {
  private final BaseSongListFragment arg$1;
  private final Song arg$2;
  private final PreviewMode arg$3;
  private final PlayOrder arg$4;

  private SongActionRunnable(BaseSongListFragment arg$1, Song arg$2, PreviewMode arg$3, PlayOrder arg$4) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
  }

  /**
   * The constructor is private, so create is the only way to obtain an instance.
   */
  public static Runnable create(BaseSongListFragment arg$1, Song arg$2, PreviewMode arg$3, PlayOrder arg$4) {
    return new SongActionRunnable(arg$1, arg$2, arg$3, arg$4);
  }

  @Override
  public void run() {
    BaseSongListFragment.runPlaySongList(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
  }
}
