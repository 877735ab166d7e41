/*
 * Subclass with just a constructor forwarding the host view to VideoFeedMusicClickListener.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView_;

/**
 * Sends music clicks to VideoFeedView.handleClick, which branches on the view.
 */
public class MusicClickListener extends VideoFeedMusicClickListener {

    public MusicClickListener(VideoFeedView_ host) {
        super(host);
    }
}
