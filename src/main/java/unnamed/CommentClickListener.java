/*
 * Adds nothing to VideoFeedCommentClickListener beyond forwarding the host, so all click handling
 * is inherited.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends comment_btn clicks to VideoFeedView.handleClick, which branches on the view.
 */
public class CommentClickListener extends VideoFeedCommentClickListener {

    public CommentClickListener(VideoFeedView_ host) {
        super(host);
    }
}
