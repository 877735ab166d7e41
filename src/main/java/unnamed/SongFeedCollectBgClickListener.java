/*
 * Listener bound to one song feed view: it keeps the view and passes each click on the collect
 * background back to it, so the view decides the outcome.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends collect background clicks to the view's shared handleClick, which branches on the view.
 */
public class SongFeedCollectBgClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedCollectBgClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
