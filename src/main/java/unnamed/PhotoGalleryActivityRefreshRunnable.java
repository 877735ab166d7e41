/*
 * Wraps the gallery activity's refresh step in a Runnable so it can be posted or scheduled. create
 * captures the activity, and every run refreshes the gallery again for that same activity
 * instance.
 */
package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

/**
 * Runnable bound at creation to one activity; run() calls PhotoGalleryActivity.refreshGallery on
 * it.
 */
public final class PhotoGalleryActivityRefreshRunnable implements Runnable {
    private final PhotoGalleryActivity activity;

    private PhotoGalleryActivityRefreshRunnable(final PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final PhotoGalleryActivity activity) {
        return new PhotoGalleryActivityRefreshRunnable(activity);
    }

    @Override
    public void run() {
        PhotoGalleryActivity.refreshGallery(activity);
    }
}
