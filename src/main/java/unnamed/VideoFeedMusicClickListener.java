/*
 * Routes clicks on a video feed view's music control to the view's own handleClick.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends music clicks to the view's shared handleClick, which branches on the view.
 */
public class VideoFeedMusicClickListener implements android.view.View.OnClickListener {

    final VideoFeedView_ target;

    public VideoFeedMusicClickListener(VideoFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        // The clicked view is passed on so that handleClick can tell which control fired.
        target.handleClick(view);
    }

}
