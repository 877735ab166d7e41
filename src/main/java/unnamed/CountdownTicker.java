package unnamed;

import android.view.View;

import com.lornelio.music.activities.SettingActivity;

/**
 * Ticks once per second and shows the remaining time until it reaches zero, then hides the view.
 */
public class CountdownTicker implements Runnable {

    final SettingActivity activity;

    public CountdownTicker(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops at zero or below. A remaining time of 3000 shows 3000, 2000 and 1000, then hides.
        if (SettingActivity.getTimerRemaining(activity) <= 0) {
            SettingActivity.getTimerHandler(activity).removeCallbacks(SettingActivity.getTimerTask(activity));
            activity.timerView.setVisibility(View.GONE);
            return;
        }
        activity.timerView.setText(SettingActivity.formatTime(activity, SettingActivity.getTimerRemaining(activity)));
        activity.timerView.setVisibility(View.VISIBLE);
        // Shows the value before subtracting the second it is about to wait.
        if (SettingActivity.getTimerHandler(activity) != null) {
            SettingActivity.setTimerRemaining(activity, SettingActivity.getTimerRemaining(activity) - 1000);
            SettingActivity.getTimerHandler(activity).postDelayed(SettingActivity.getTimerTask(activity), 1000);
        }
    }
}
