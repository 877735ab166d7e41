package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Share clicks go through handleSongNameClick, the same handler as the song name.
 */
public class SongFeedShareClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedShareClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleSongNameClick(view);
    }

}
