package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends cover clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedCoverClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedCoverClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
