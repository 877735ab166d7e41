package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends menu clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedMenuClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedMenuClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
