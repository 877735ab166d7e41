package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends taps on the album cover to the view's onTap.
 */
public class VideoFeedCoverClickListener implements android.view.View.OnClickListener {

    final VideoFeedView_ target;

    public VideoFeedCoverClickListener(VideoFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onTap();
    }

}
