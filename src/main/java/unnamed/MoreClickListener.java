/*
 * Its only code is a constructor passing the host view to VideoFeedMoreClickListener.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends more_btn clicks to VideoFeedView.handleClick, as VideoFeedMoreClickListener does.
 */
public class MoreClickListener extends VideoFeedMoreClickListener {

    public MoreClickListener(VideoFeedView_ host) {
        super(host);
    }
}
