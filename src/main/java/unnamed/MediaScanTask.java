/*
 * Runnable posted by PictureDownloadCallback.onDownloadSuccess. It keeps the path, extension and
 * context and calls scanMediaFile, so the media-scan broadcast follows the download toast.
 */
package unnamed;

import android.content.Context;

final class MediaScanTask implements Runnable {
    private final String destPath;
    private final Context context;
    private final String extension;

    private MediaScanTask(String destPath, String extension, Context context) {
        this.destPath = destPath;
        this.extension = extension;
        this.context = context;
    }

    public static Runnable create(String destPath, String extension, Context context) {
        return new MediaScanTask(destPath, extension, context);
    }

    @Override
    public void run() {
        PictureDownloadCallback.scanMediaFile(destPath, extension, context);
    }
}
