package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends taps on the album cover to VideoFeedView.onTap (double tap likes), as VideoFeedPlayClickListener does.
 */
public class AlbumCoverClickListener extends VideoFeedPlayClickListener {

    public AlbumCoverClickListener(VideoFeedView_ host) {
        super(host);
    }
}
