package unnamed;

import com.lornelio.music.views.SongFeedView;

/**
 * Built only through create(). A delete from the share menu calls goBack on the feed view.
 */
public final class SongFeedSecondAction implements ShareMenu.OnDeleteListener {
  private final SongFeedView songFeedView;

  private SongFeedSecondAction(SongFeedView songFeedView) {
    this.songFeedView = songFeedView;
  }

  public static ShareMenu.OnDeleteListener create(SongFeedView songFeedView) {
    return new SongFeedSecondAction(songFeedView);
  }

  @Override
  public void onDelete() {
    songFeedView.goBack();
  }
}
