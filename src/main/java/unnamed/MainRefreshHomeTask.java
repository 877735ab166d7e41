/*
 * create returns a new task on each call, so a caller that wants to remove a posted task must keep
 * the instance it posted.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls refreshHomeFragment on it.
 */
public final class MainRefreshHomeTask implements Runnable {
    /**
     * Held strongly, so the activity stays reachable while the task is pending.
     */
    private final MainActivity activity;

    private MainRefreshHomeTask(final MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final MainActivity activity) {
        return new MainRefreshHomeTask(activity);
    }

    @Override
    public void run() {
        activity.refreshHomeFragment();
    }
}
