/*
 * Pairs one activity with one JniBitmapHolder, so the save work can be queued as a plain Runnable.
 * run does nothing itself but pass both captured values to the static
 * ChoosePhotoActivity.runHandleBitmap.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.rensabex.bitmap_operations32.JniBitmapHolder;

/**
 * Background step of saveCroppedPhoto: run() hands the captured holder, already cropped, to
 * ChoosePhotoActivity.runHandleBitmap, which posts the done event.
 */
public final class ChoosePhotoHandleRunnable implements Runnable {
    private final ChoosePhotoActivity activity;
    /**
     * Fixed at creation; run always passes this same holder, whatever happens to the activity's
     * state meanwhile.
     */
    private final JniBitmapHolder holder;

    private ChoosePhotoHandleRunnable(final ChoosePhotoActivity activity, final JniBitmapHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public static Runnable create(final ChoosePhotoActivity activity, final JniBitmapHolder holder) {
        return new ChoosePhotoHandleRunnable(activity, holder);
    }

    @Override
    public void run() {
        ChoosePhotoActivity.runHandleBitmap(activity, holder);
    }
}
