/*
 * DownloadCache calls onSuccess synchronously on the caller's thread when the file already exists.
 */
package unnamed;

/**
 * Outcome of a file download (DownloadCache, ImageDownloader). It may be called on a background
 * thread.
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure();
}
