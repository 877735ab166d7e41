package unnamed;

import com.lornelio.music.activities.FeedbackActivity;

/**
 * Runnable bound at creation to one activity; run() calls FeedbackActivity.focusInputFor on it.
 */
public final class FeedbackRunnable implements Runnable {
    private final FeedbackActivity activity;

    private FeedbackRunnable(final FeedbackActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final FeedbackActivity activity) {
        return new FeedbackRunnable(activity);
    }

    @Override
    public void run() {
        activity.focusInput();
    }
}
