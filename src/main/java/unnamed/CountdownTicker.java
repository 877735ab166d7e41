/*
 * Drives a once-per-second countdown on SettingActivity: each run shows the remaining time,
 * subtracts 1000 and reposts the activity's timerTask one second later, until nothing remains and
 * the view is hidden.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity;

public class CountdownTicker implements Runnable {

    final SettingActivity activity;

    public CountdownTicker(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting at 2500, the view shows 2500, 1500 and 500; the next run sees -500, stops the
        // callbacks and hides the view.
        if (activity.timerRemaining <= 0) {
            activity.handler.removeCallbacks(activity.timerTask);
            activity.timerView.setVisibility(View.GONE);
            return;
        }
        activity.timerView.setText(activity.formatDuration(activity.timerRemaining));
        activity.timerView.setVisibility(View.VISIBLE);
        if (activity.handler != null) {
            activity.timerRemaining -= 1000;
            activity.handler.postDelayed(activity.timerTask, 1000);
        }
    }
}
