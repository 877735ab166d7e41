/*
 * While the view's song is playing, each run adds 1 to its progress, posts the view's progress
 * runnable again 30 ms later and refreshes the progress view; reaching 1000 pauses playback
 * instead.
 */
package unnamed;

import com.lornelio.music.models.Song;
import com.lornelio.music.views.SongFeedView;

public class SongPlaybackProgressTask implements Runnable {

    final SongFeedView view;

    public SongPlaybackProgressTask(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.song == null) {
            return;
        }
        if (view.song.playStatus == Song.PlayStatus.play) {
            view.song.progress = view.song.progress + 1f;
            // Starting from 0, progress reaches 1000 after 1000 runs and 999 delays, about 30
            // seconds. A null song or any other status ends the loop, because nothing is posted
            // again.
            if (view.song.progress >= 1e3f) {
                SongFeedView.pausePlaybackFor(view);
            } else {
                SongFeedView.getPlaybackHandler(view).postDelayed(SongFeedView.getProgressRunnable(view), 30);
                SongFeedView.updateProgressViewFor(view);
            }
        }
    }

}
