/*
 * Play button listener that reuses its superclass's song name click handling for the given feed
 * view.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends play_btn clicks to SongFeedView.handleSongNameClick, whose default branch plays the song.
 */
public class SongFeedPlayButtonClickListener extends SongFeedSongNameClickListener {

    public SongFeedPlayButtonClickListener(SongFeedView_ host) {
        super(host);
    }
}
