package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;

/**
 * Runnable bound at creation to one activity; run() calls EditDescriptionActivity.focusInput on
 * that activity.
 */
public final class EditDescriptionRunnable implements Runnable {
    private final EditDescriptionActivity activity;

    private EditDescriptionRunnable(final EditDescriptionActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final EditDescriptionActivity activity) {
        return new EditDescriptionRunnable(activity);
    }

    @Override
    public void run() {
        EditDescriptionActivity.accessFocusAndShowKeyboard(activity);
    }
}
