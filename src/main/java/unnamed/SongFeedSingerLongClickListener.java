/*
 * Long-click listener on the singer name of one song feed view; the view copies the text, and the
 * press does not also trigger a click.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Copies the pressed view's text. Returning true consumes the long press.
 */
public class SongFeedSingerLongClickListener implements android.view.View.OnLongClickListener {

    final SongFeedView_ target;

    public SongFeedSingerLongClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        target.copyText(view);
        return true;
    }

}
