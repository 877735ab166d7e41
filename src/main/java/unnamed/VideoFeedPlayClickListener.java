package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends taps on the play control to the view's onTap.
 */
public class VideoFeedPlayClickListener implements android.view.View.OnClickListener {

    final VideoFeedView_ target;

    public VideoFeedPlayClickListener(VideoFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onTap();
    }

}
