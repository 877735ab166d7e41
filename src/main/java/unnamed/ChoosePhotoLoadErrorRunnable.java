/*
 * Wraps the static ChoosePhotoActivity.runShowLoadError so the error display can be posted as a
 * Runnable. The activity reference is strong and final, so a queued instance keeps that activity
 * reachable until it runs or is dropped.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Runnable bound at creation to one activity; run() calls ChoosePhotoActivity.showLoadError on it.
 */
public final class ChoosePhotoLoadErrorRunnable implements Runnable {
    private final ChoosePhotoActivity activity;

    private ChoosePhotoLoadErrorRunnable(final ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance tied to the given activity.
     */
    public static Runnable create(final ChoosePhotoActivity activity) {
        return new ChoosePhotoLoadErrorRunnable(activity);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runShowLoadError(activity);
    }
}
