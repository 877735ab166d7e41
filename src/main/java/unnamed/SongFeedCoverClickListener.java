package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends taps on the album cover to the view's onViewTap.
 */
public class SongFeedCoverClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedCoverClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewTap();
    }

}
