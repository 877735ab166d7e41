package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Runnable bound at creation to one activity; run() calls MainActivity.resetSwitchFor with it.
 */
public final class MainRunnableE implements Runnable {
    private final MainActivity activity;

    private MainRunnableE(final MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final MainActivity activity) {
        return new MainRunnableE(activity);
    }

    @Override
    public void run() {
        activity.resetSwitchCount();
    }
}
