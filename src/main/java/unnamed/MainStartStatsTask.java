/*
 * A new task is made by each create call; removing a posted one from a handler needs the same
 * reference that was posted.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls startStatsTracking on it.
 */
public final class MainStartStatsTask implements Runnable {
    /**
     * A strong reference that keeps the activity alive while the task waits.
     */
    private final MainActivity activity;

    private MainStartStatsTask(final MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final MainActivity activity) {
        return new MainStartStatsTask(activity);
    }

    @Override
    public void run() {
        activity.startStatsTracking();
    }
}
