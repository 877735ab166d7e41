/*
 * Adds nothing of its own; the host view is stored and used entirely by
 * VideoFeedFollowClickListener.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends follow clicks to VideoFeedView.handleClick, as VideoFeedFollowClickListener does.
 */
public class FollowClickListener extends VideoFeedFollowClickListener {

    public FollowClickListener(VideoFeedView_ host) {
        super(host);
    }
}
