/*
 * Once a request succeeds, flips the followed flag of the feed item's user and passes the new
 * value to VideoFeedView.applyFollowState; a failure leaves everything unchanged.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView;

public class VideoFollowToggleListener implements Follow.FollowListener {

    final VideoFeedView view;

    public VideoFollowToggleListener(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        VideoFeedView.getFeedItem(view).user.isFollowed = !VideoFeedView.getFeedItem(view).user.isFollowed;
        VideoFeedView.applyFollowState(view, VideoFeedView.getFeedItem(view).user.isFollowed);
    }
    
    @Override
    public void onFailure() {
    }

}
