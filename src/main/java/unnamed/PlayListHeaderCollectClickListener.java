/*
 * Click listener bound to one play list header view at construction. It holds no other state and
 * passes each clicked view unchanged to that header's handleClick.
 */
package unnamed;

import com.lornelio.music.views.PlayListHeaderView_;

/**
 * Passes the clicked view to handleClick, which all three play list header listeners share.
 */
public class PlayListHeaderCollectClickListener implements android.view.View.OnClickListener {
  final PlayListHeaderView_ playListHeaderView;

  public PlayListHeaderCollectClickListener(PlayListHeaderView_ playListHeaderView) {
    this.playListHeaderView = playListHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    playListHeaderView.handleClick(v);
  }
}
