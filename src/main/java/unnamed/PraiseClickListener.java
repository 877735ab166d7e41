/*
 * Adds no behaviour of its own; all click handling is inherited from VideoFeedLikeClickListener,
 * given the same host.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends praise_btn clicks to VideoFeedView.handleClick, as VideoFeedLikeClickListener does.
 */
public class PraiseClickListener extends VideoFeedLikeClickListener {

    public PraiseClickListener(VideoFeedView_ host) {
        super(host);
    }
}
