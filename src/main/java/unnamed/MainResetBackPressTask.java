/*
 * Stateless singleton; because getInstance always returns the same object, removing this Runnable
 * from a handler drops every pending post of it.
 */
package unnamed;

import com.lornelio.music.activities.MainActivity;

/**
 * Holds no state, so one shared instance is returned; run() calls
 * MainActivity.resetBackPressCount.
 */
public final class MainResetBackPressTask implements Runnable {
    private static final MainResetBackPressTask INSTANCE = new MainResetBackPressTask();

    private MainResetBackPressTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        MainActivity.resetBackPressCount();
    }
}
