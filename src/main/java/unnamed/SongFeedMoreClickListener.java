/*
 * Holds the song feed view it was built for and passes every click on the more button back to that
 * view unchanged.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends more-button clicks to the view's shared handleClick handler.
 */
public class SongFeedMoreClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedMoreClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
