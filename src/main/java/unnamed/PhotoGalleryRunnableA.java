package unnamed;

import com.lornelio.music.activities.PhotoGalleryActivity;

/**
 * Runnable bound at creation to one activity; run() calls PhotoGalleryActivity.loadGallery on it.
 */
public final class PhotoGalleryRunnableA implements Runnable {
    private final PhotoGalleryActivity activity;

    private PhotoGalleryRunnableA(final PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final PhotoGalleryActivity activity) {
        return new PhotoGalleryRunnableA(activity);
    }

    @Override
    public void run() {
        PhotoGalleryActivity.loadGallery(activity);
    }
}
