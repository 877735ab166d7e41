/*
 * Download callback bound at creation to one player, cache path, song and source URI. Both
 * outcomes post to UiHandler and act only if the player's current song is still this exact Song
 * object. If so, success plays the saved file and failure plays the original URI.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.models.Song;

import java.io.File;

/**
 * Full-song playback waits for the song's file to be cached, then plays the cached file if that
 * song is still the current one. When the download fails, the song is streamed from its URI.
 */
class CacheCallback implements DownloadCallback {

    final SongPlayer player;
    final String savePath;
    final Song song;
    final Uri uri;

    CacheCallback(SongPlayer player, String savePath, Song song, Uri uri) {
        this.player = player;
        this.savePath = savePath;
        this.song = song;
        this.uri = uri;
    }

    @Override
    public void onSuccess() {
        UiHandler.post(() -> {
            if (isCurrent()) {
                player.playUri(Uri.fromFile(new File(savePath)));
            }
        });
    }

    @Override
    public void onFailure() {
        UiHandler.post(() -> {
            if (isCurrent()) {
                player.playUri(uri);
            }
        });
    }

    private boolean isCurrent() {
        // Compares by reference, so a different Song instance with the same content counts as
        // another song and nothing plays.
        return player.getCurrentSong() == song;
    }
}
