/*
 * Runnable that carries a finished download's destination path, extension and context. It lets
 * PictureDownloadCallback.onSuccess hand them to onDownloadSuccess on the UI thread.
 */
package unnamed;

import android.content.Context;

final class DownloadSuccessTask implements Runnable {
    private final String destPath;
    private final Context context;
    private final String extension;

    private DownloadSuccessTask(String destPath, String extension, Context context) {
        this.destPath = destPath;
        this.extension = extension;
        this.context = context;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static Runnable create(String destPath, String extension, Context context) {
        return new DownloadSuccessTask(destPath, extension, context);
    }

    @Override
    public void run() {
        PictureDownloadCallback.onDownloadSuccess(destPath, extension, context);
    }
}
