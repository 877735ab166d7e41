package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Flips the video author's follow flag after a successful request and passes the new state on.
 */
public class VideoFollowToggleListener implements Follow.FollowListener {

    final VideoFeedView view;

    public VideoFollowToggleListener(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        VideoFeedView.getSong(view).user.isFollowed = !VideoFeedView.getSong(view).user.isFollowed;
        VideoFeedView.updateTimeOrFollow(view, VideoFeedView.getSong(view).user.isFollowed);
    }
    
    /**
     * On failure the flag is left as it was.
     */
    @Override
    public void onFailure() {
    }

}
