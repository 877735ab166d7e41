package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Copies the comment's text. Returning true consumes the long press.
 */
public class SongFeedCommentLongClickListener implements android.view.View.OnLongClickListener {

    final SongFeedView_ target;

    public SongFeedCommentLongClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        target.copyText(view);
        return true;
    }

}
