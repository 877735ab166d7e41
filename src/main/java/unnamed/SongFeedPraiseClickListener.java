/*
 * Keeps one song feed view and forwards each praise click, together with the clicked view, to that
 * view's click handling.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends praise clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedPraiseClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedPraiseClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
