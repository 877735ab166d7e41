/*
 * Lazily created singleton that appends the extension to the path and hands the download to
 * DownloadCache's singleton.
 */
package unnamed;

import android.net.Uri;

/**
 * Downloads a picture to destPath plus "." plus extension, the name its callers read back.
 */
public class ImageDownloader {

    private static ImageDownloader instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public void download(Uri uri, String destPath, boolean overwrite, String extension, DownloadCallback callback) {
        // destPath "/x/cover" with extension "jpg" becomes "/x/cover.jpg".
        DownloadCache.getInstance().download(uri, destPath + "." + extension, overwrite, callback);
    }
}
