/*
 * Runs on the activity's handler and reposts the activity's own updater instance rather than this
 * object, so removeCallbacks on that instance ends the chain; a null song stops it without
 * rescheduling.
 */
package unnamed;

import com.lornelio.music.activities.PlayActivity;

public class PlayProgressUpdater implements Runnable {

  final PlayActivity activity;

  public PlayProgressUpdater(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Advance the progress by one 40 ms tick and reschedule until the song's duration is reached
    if (PlayActivity.getSong(activity) != null) {
      PlayActivity.getSong(activity).progress += 40f;
      if (PlayActivity.getSong(activity).progress >= PlayActivity.getSong(activity).duration) {
        // Example: with duration 100, progress goes 40, 80, 120, and the third run stops the
        // chain.
        PlayActivity.getHandler(activity).removeCallbacks(PlayActivity.getProgressUpdater(activity));
      } else {
        PlayActivity.getHandler(activity).postDelayed(PlayActivity.getProgressUpdater(activity), 40);
      }
      activity.playProgress.setProgress(activity.getProgressAngle());
    }
  }

}
