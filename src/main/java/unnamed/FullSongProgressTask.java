package unnamed;

import com.lornelio.music.views.FullSongHeaderView;

public class FullSongProgressTask implements Runnable {
    final FullSongHeaderView view;
    public FullSongProgressTask(FullSongHeaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The played value is compared with lastPosition times 1000, so it counts milliseconds.
        // With lastPosition 3 it takes 15 ticks of 200 to reach 3000, and the next run resets it
        // to 0.
        if (FullSongHeaderView.getPlayedSeconds(this.view) < FullSongHeaderView.getLastPosition(this.view) * 1000) {
            FullSongHeaderView.setPlayedSeconds(this.view, FullSongHeaderView.getPlayedSeconds(this.view) + 200);
            // Reposts itself every 200 ms, matching the 200 added per tick.
            FullSongHeaderView.getHandler(this.view).postDelayed(FullSongHeaderView.getProgressUpdater(this.view), 200);
        } else {
            FullSongHeaderView.setPlayedSeconds(this.view, 0f);
            FullSongHeaderView.getHandler(this.view).removeCallbacks(FullSongHeaderView.getProgressUpdater(this.view));
        }
        // The song's progress is written on every tick, including the reset to 0.
        FullSongHeaderView.getSong(this.view).progress = FullSongHeaderView.getPlayedSeconds(this.view);
        FullSongHeaderView.applyPlayedSecondsOf(this.view);
        FullSongHeaderView.updateTimeTextOf(this.view);
    }
}
