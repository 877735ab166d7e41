package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Holds no state, so one shared instance is returned; run() calls
 * MainActivity.clearBackPressCount.
 */
public final class MainRunnableH implements Runnable {
    private static final MainRunnableH INSTANCE = new MainRunnableH();

    private MainRunnableH() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        MainActivity.resetBackPressCount();
    }
}
