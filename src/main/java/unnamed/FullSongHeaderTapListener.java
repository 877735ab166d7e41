/*
 * Forwards every click it receives, with the clicked view, to handleClick on the held
 * FullSongHeaderView_, the same target FullSongHeaderClickListener calls.
 */
package unnamed;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderTapListener implements android.view.View.OnClickListener {
  final FullSongHeaderView_ fullSongHeaderView;

  public FullSongHeaderTapListener(FullSongHeaderView_ fullSongHeaderView) {
    this.fullSongHeaderView = fullSongHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    fullSongHeaderView.handleClick(v);
  }
}
