/*
 * Captures nothing but the activity, so whatever is shown comes from the activity's state when run
 * executes, not when create was called.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Main-thread step after a rotation: run() shows the holder's bitmap through ChoosePhotoActivity.runShowPreview.
 */
public final class ChoosePhotoPreviewRunnable implements Runnable {
    private final ChoosePhotoActivity activity;

    private ChoosePhotoPreviewRunnable(final ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final ChoosePhotoActivity activity) {
        return new ChoosePhotoPreviewRunnable(activity);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runShowPreview(activity);
    }
}
