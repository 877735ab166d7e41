/*
 * Holds one song feed view and forwards each collect click, with the clicked view, to it, so the
 * view decides what collecting does.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends collect clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedCollectClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedCollectClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
