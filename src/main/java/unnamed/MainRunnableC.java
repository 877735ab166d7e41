package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls MainActivity.startStatsFor with it.
 */
public final class MainRunnableC implements Runnable {
    private final MainActivity activity;

    private MainRunnableC(final MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final MainActivity activity) {
        return new MainRunnableC(activity);
    }

    @Override
    public void run() {
        activity.startStatsTracking();
    }
}
