package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends user clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedUserClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedUserClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
