/*
 * Wraps the gallery activity's load step in a Runnable so it can be posted or scheduled. create
 * captures the activity, and every run loads the gallery again for that same activity.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

/**
 * Runnable bound at creation to one activity; run() calls PhotoGalleryActivity.loadGallery on it.
 */
public final class PhotoGalleryActivityLoadRunnable implements Runnable {
    private final PhotoGalleryActivity activity;

    private PhotoGalleryActivityLoadRunnable(final PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final PhotoGalleryActivity activity) {
        return new PhotoGalleryActivityLoadRunnable(activity);
    }

    @Override
    public void run() {
        PhotoGalleryActivity.loadGallery(activity);
    }
}
