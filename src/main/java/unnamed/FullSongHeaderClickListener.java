/*
 * Click listener that hands each click, together with the clicked view, to handleClick on the
 * FullSongHeaderView_ it was built with.
 */
package unnamed;

import com.lornelio.music.views.FullSongHeaderView_;

public class FullSongHeaderClickListener implements android.view.View.OnClickListener {
  final FullSongHeaderView_ fullSongHeaderView;

  public FullSongHeaderClickListener(FullSongHeaderView_ fullSongHeaderView) {
    this.fullSongHeaderView = fullSongHeaderView;
  }

  @Override
  public void onClick(android.view.View v) {
    fullSongHeaderView.handleClick(v);
  }
}
