/*
 * Captures the activity and an int degree at creation and passes both unchanged to the static
 * ChoosePhotoActivity.runApplyRotation. The degree is not normalised here, so its range is
 * whatever the caller chose.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Background step of rotateBitmap: run() rotates the held bitmap by the captured degrees through
 * ChoosePhotoActivity.runApplyRotation.
 */
public final class ChoosePhotoRotateRunnable implements Runnable {
    private final ChoosePhotoActivity activity;
    private final int degree;

    private ChoosePhotoRotateRunnable(final ChoosePhotoActivity activity, final int degree) {
        this.activity = activity;
        this.degree = degree;
    }

    public static Runnable create(final ChoosePhotoActivity activity, final int degree) {
        return new ChoosePhotoRotateRunnable(activity, degree);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runApplyRotation(activity, degree);
    }
}
