package unnamed;

import android.net.Uri;

import com.lornelio.music.activities.PhotoGalleryActivity;

public final class PhotoGalleryUriRunnable implements Runnable {
    private final PhotoGalleryActivity activity;
    private final Uri uri;
    private final String path;

    private PhotoGalleryUriRunnable(final PhotoGalleryActivity activity, final Uri uri, final String path) {
        this.activity = activity;
        this.uri = uri;
        this.path = path;
    }

    /**
     * The values are stored as given, and none of them is checked for null here.
     */
    public static Runnable create(final PhotoGalleryActivity activity, final Uri uri, final String path) {
        return new PhotoGalleryUriRunnable(activity, uri, path);
    }

    @Override
    public void run() {
        PhotoGalleryActivity.handleUri(activity, uri, path);
    }
}
