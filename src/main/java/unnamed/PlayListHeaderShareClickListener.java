/*
 * Click listener bound to one play list header view at construction. It holds no other state, and
 * handleClick receives the clicked view unchanged.
 */
package unnamed;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Passes clicks on the share button to the handleClick shared by the play list header
 * listeners.
 */
public class PlayListHeaderShareClickListener implements android.view.View.OnClickListener {
  final PlayListHeaderView_ playListHeaderView;

  public PlayListHeaderShareClickListener(PlayListHeaderView_ playListHeaderView) {
    this.playListHeaderView = playListHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    playListHeaderView.handleClick(v);
  }
}
