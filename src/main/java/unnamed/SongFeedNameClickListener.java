/*
 * Click listener that keeps one song feed view and hands every click on the song name, with the
 * clicked view, to that view.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends song name clicks to handleSongNameClick.
 */
public class SongFeedNameClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedNameClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleSongNameClick(view);
    }

}
