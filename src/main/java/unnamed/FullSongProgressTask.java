/*
 * Moves simulated playback forward in 200 ms steps up to the view's lastPosition in seconds, then
 * resets to zero. Each run copies the value into the song and refreshes the view.
 */
package unnamed;

import com.lornelio.music.views.FullSongHeaderView;

public class FullSongProgressTask implements Runnable {
    final FullSongHeaderView view;
    public FullSongProgressTask(FullSongHeaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Example: lastPosition 3 gives a limit of 3000 ms, so 15 runs raise playedMillis to 3000
        // and the next run resets it to 0 and stops reposting.
        if (this.view.playedMillis < this.view.lastPosition * 1000) {
            this.view.playedMillis += 200;
            this.view.handler.postDelayed(this.view.progressUpdater, 200);
        } else {
            this.view.playedMillis = 0f;
            this.view.handler.removeCallbacks(this.view.progressUpdater);
        }
        this.view.song.progress = this.view.playedMillis;
        this.view.applyPlayedMillis();
        this.view.updateTimeText();
    }
}
