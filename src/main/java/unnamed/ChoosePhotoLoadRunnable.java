/*
 * Carries only the activity, which run forwards to the static ChoosePhotoActivity.runLoadBitmap.
 * Where and when the decode happens depends on the queue the runnable is posted to.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;

/**
 * Background step of loadImage: run() decodes the photo through ChoosePhotoActivity.runLoadBitmap.
 */
public final class ChoosePhotoLoadRunnable implements Runnable {
    private final ChoosePhotoActivity activity;

    private ChoosePhotoLoadRunnable(final ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final ChoosePhotoActivity activity) {
        return new ChoosePhotoLoadRunnable(activity);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runLoadBitmap(activity);
    }
}
