package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls resetSwitchCount on it.
 */
public final class MainResetSwitchCountTask implements Runnable {
    /**
     * Held strongly; a posted task keeps this activity reachable until it runs or is removed.
     */
    private final MainActivity activity;

    private MainResetSwitchCountTask(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new task; to remove a posted one from a handler, keep the reference that
     * was posted.
     */
    public static Runnable create(final MainActivity activity) {
        return new MainResetSwitchCountTask(activity);
    }

    @Override
    public void run() {
        activity.resetSwitchCount();
    }
}
