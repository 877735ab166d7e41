package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends share clicks to the view's shared handleClick, which branches on the view.
 */
public class VideoFeedShareClickListener implements android.view.View.OnClickListener {

    final VideoFeedView_ target;

    public VideoFeedShareClickListener(VideoFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
