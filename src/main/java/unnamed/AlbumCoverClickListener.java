/*
 * Adds nothing to VideoFeedCoverClickListener; the feed view it keeps and the tap handling both
 * come from that superclass.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends taps on the album cover to VideoFeedView.onTap (double tap likes), as VideoFeedCoverClickListener does.
 */
public class AlbumCoverClickListener extends VideoFeedCoverClickListener {

    public AlbumCoverClickListener(VideoFeedView_ host) {
        super(host);
    }
}
