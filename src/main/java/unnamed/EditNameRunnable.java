package unnamed;

import com.lornelio.music.activities.EditNameActivity;

/**
 * Runnable bound at creation to one activity; run() calls EditNameActivity.focusInput on it.
 */
public final class EditNameRunnable implements Runnable {
    private final EditNameActivity activity;

    private EditNameRunnable(final EditNameActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final EditNameActivity activity) {
        return new EditNameRunnable(activity);
    }

    @Override
    public void run() {
        EditNameActivity.accessFocusAndShowKeyboard(activity);
    }
}
