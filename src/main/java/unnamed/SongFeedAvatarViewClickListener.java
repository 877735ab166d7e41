/*
 * Avatar click listener for one song feed view; its behaviour comes entirely from
 * SongFeedAvatarClickListener.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends avatar clicks to SongFeedView.handleClick, which branches on the view.
 */
public class SongFeedAvatarViewClickListener extends SongFeedAvatarClickListener {

    public SongFeedAvatarViewClickListener(SongFeedView_ host) {
        super(host);
    }
}
