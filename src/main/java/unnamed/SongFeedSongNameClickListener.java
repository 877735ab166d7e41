/*
 * Forwards each click to handleSongNameClick on the target view, passing along the view that was
 * clicked.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

public class SongFeedSongNameClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedSongNameClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleSongNameClick(view);
    }

}
