/*
 * Holds a strong, final reference to the activity until the runnable is dropped. All the work, and
 * any threading rule, belongs to the static ChoosePhotoActivity.runEnableRotate, which is called
 * with that activity.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Runnable bound at creation to one activity; run() calls ChoosePhotoActivity.enableRotate on it.
 */
public final class ChoosePhotoEnableRotateRunnable implements Runnable {
    private final ChoosePhotoActivity activity;

    private ChoosePhotoEnableRotateRunnable(final ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new instance tied to the given activity.
     */
    public static Runnable create(final ChoosePhotoActivity activity) {
        return new ChoosePhotoEnableRotateRunnable(activity);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runEnableRotate(activity);
    }
}
