/*
 * Long-click listener holding one song feed view; it asks that view to copy the pressed text, so
 * the press is not also delivered as a click.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Copies the song name. Returning true consumes the long press.
 */
public class SongFeedNameLongClickListener implements android.view.View.OnLongClickListener {

    final SongFeedView_ target;

    public SongFeedNameLongClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(android.view.View view) {
        target.copyText(view);
        return true;
    }

}
