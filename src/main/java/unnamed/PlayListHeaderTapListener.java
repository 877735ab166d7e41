package unnamed;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Tap listener that passes the clicked view to the handleClick shared by the play list header
 * listeners.
 */
public class PlayListHeaderTapListener implements android.view.View.OnClickListener {
  final PlayListHeaderView_ playListHeaderView;

  public PlayListHeaderTapListener(PlayListHeaderView_ playListHeaderView) {
    this.playListHeaderView = playListHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    playListHeaderView.handleClick(v);
  }
}
