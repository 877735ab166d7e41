/*
 * Listener tied to a single song feed view; each comment button click is passed back to that view,
 * which then decides what the click does.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends comment button clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedCommentButtonClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedCommentButtonClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
