package unnamed;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Press listener that passes the clicked view to the handleClick shared by the play list header
 * listeners.
 */
public class PlayListHeaderPressListener implements android.view.View.OnClickListener {
  final PlayListHeaderView_ playListHeaderView;

  public PlayListHeaderPressListener(PlayListHeaderView_ playListHeaderView) {
    this.playListHeaderView = playListHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    playListHeaderView.handleClick(v);
  }
}
