package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls MainActivity.refreshHomeFor with it.
 */
public final class MainRunnableD implements Runnable {
    private final MainActivity activity;

    private MainRunnableD(final MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final MainActivity activity) {
        return new MainRunnableD(activity);
    }

    @Override
    public void run() {
        activity.refreshHomeFragment();
    }
}
