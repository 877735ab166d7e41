/*
 * Maps the uri to a file path in the album cache, asks DownloadCache to fetch it there, and on
 * success decodes the file into a bitmap bounded by SIZE. Every outcome, including the empty uri
 * case, reaches the callback through UiHandler.post.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.lornelio.music.models.Song;

/**
 * Loads a small thumbnail of a picture (at most 150 x 150) through the album cache and hands it
 * over on the main thread. An empty address gives a null bitmap.
 */
public class ThumbnailLoader {

    static final int SIZE = 150;

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public static void load(final Uri uri, final Callback callback) {
        // A null uri and an empty path are both handled here, before any cache path is built.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            UiHandler.post(() -> callback.onSuccess(null));
            return;
        }
        final String path = SongCache.filePathForType(Song.CacheDir.album, uri);
        DownloadCache.getInstance().download(uri, path, false, new DownloadCallback() {
            @Override
            public void onSuccess() {
                // Decoding runs in the download callback, before posting, so only the finished
                // bitmap is handed to the UI side.
                final Bitmap bitmap = BitmapDecoder.decodeFile(path, SIZE, SIZE);
                UiHandler.post(() -> callback.onSuccess(bitmap));
            }

            @Override
            public void onFailure() {
                UiHandler.post(callback::onFailure);
            }
        });
    }
}
