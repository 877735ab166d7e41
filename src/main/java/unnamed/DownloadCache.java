/*
 * Keeps one lazily created instance, whose single OkHttpClient serves every download. download
 * checks for a usable existing file, builds the request, creates the parent directories and then
 * queues the call, so it returns before the transfer ends. The outcome is left to
 * FileDownloadCallback.
 */
package unnamed;

import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * Downloads files (songs, lyrics, pictures) to a path in the app's caches. The body is written to
 * a temporary file and renamed onto the path only when complete (FileDownloadCallback).
 */
public class DownloadCache {

    private static DownloadCache instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized DownloadCache getInstance() {
        if (instance == null) {
            instance = new DownloadCache();
        }
        return instance;
    }

    public File tempFileFor(File file) {
        // The temporary file sits next to the target, for example /cache/a.mp3 becomes
        // /cache/a.mp3.tmp.
        return new File(file.getPath() + ".tmp");
    }

    /**
     * A file already at savePath is used as it is, unless overwrite is set. The callback may be
     * null.
     */
    public void download(Uri uri, String savePath, boolean overwrite, DownloadCallback callback) {
        File file = new File(savePath);
        // A zero-length file counts as missing: an empty leftover with overwrite false is fetched
        // again, while a 10-byte file is kept.
        if (!overwrite && file.exists() && file.length() > 0) {
            // In this case the callback runs at once on the caller's thread, before download
            // returns.
            if (callback != null) callback.onSuccess();
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(uri.toString()).build();
        } catch (RuntimeException e) {
            // Not an http(s) URL.
            if (callback != null) callback.onFailure();
            return;
        }
        // Directories are made before the call is queued, so the parent exists by the time the
        // body is written.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        client.newCall(request).enqueue(new FileDownloadCallback(this, callback, file));
    }
}
