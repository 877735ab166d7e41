/*
 * Every public entry ends in send, which builds a sorted uid/sid parameter map, picks the collect
 * or uncollect endpoint from one boolean and reports through a Follow.FollowListener. collect
 * takes that boolean from the song's current isCollected flag, cancelCollect always uncollects,
 * and toggle adapts a ConfirmDialog2 listener. Only a JSON reply with code 2000 counts as success,
 * and only then is the local cache updated, before the listener runs.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.models.Song;

import java.io.File;
import java.util.TreeMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Collects and uncollects catalogue songs (bigSong/collected|uncollected). A song that is not yet
 * collected is collected, a collected one uncollected; the caller's listener flips the flag once
 * the server answers code 2000. A collected song's file is kept in the "collect" cache, and
 * removed from it when the song is uncollected.
 */
public class CollectService {

    public static void collect(Song song, Follow.FollowListener listener) {
        collect(song, -1L, listener);
    }

    /**
     * position is the playing position in milliseconds, sent along when collecting from the
     * player; a negative value sends none.
     */
    public static void collect(Song song, long position, Follow.FollowListener listener) {
        // The flag is read here but not flipped; the caller's listener does that. So two taps
        // before the first reply both send the same direction.
        send(song, !song.isCollected, position, listener);
    }

    public static void cancelCollect(Song song, Follow.FollowListener listener) {
        send(song, false, -1L, listener);
    }

    public static void toggle(Song song, final ConfirmDialog2.ConfirmListener listener) {
        // Success becomes onConfirm, and any failure, network or server code, becomes onCancel.
        // listener must not be null, since it is called without a check.
        send(song, !song.isCollected, -1L, new Follow.FollowListener() {
            @Override
            public void onSuccess() {
                listener.onConfirm();
            }

            @Override
            public void onFailure() {
                listener.onCancel();
            }
        });
    }

    public static void toggleCollect(Song song, ConfirmDialog2.ConfirmListener listener) {
        toggle(song, listener);
    }

    private static void send(final Song song, final boolean collect, long position, final Follow.FollowListener listener) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserSession.getUserIdString());
        params.put("sid", String.valueOf(song.songId));
        // Position goes only with a collect request; an uncollect leaves it out even when it is
        // non-negative.
        if (collect && position >= 0) {
            params.put("position", String.valueOf(position));
        }
        Callback<JsonElement> callback = new Callback<JsonElement>() {
            @Override
            public void success(JsonElement body, Response response) {
                // A null or non-object body, or one without a code field, ends in onFailure
                // instead of throwing.
                JsonObject json = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
                if (json != null && json.has("code") && json.get("code").getAsInt() == 2000) {
                    // Cache first, then listener, so the listener already sees song.cacheDir set
                    // to collect after a collect.
                    updateCache(song, collect);
                    if (listener != null) listener.onSuccess();
                } else if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) listener.onFailure();
            }
        };
        SongApi api = ApiFactory.createSongApi(params);
        if (collect) {
            api.collectBigSong(params, callback);
        } else {
            api.uncollectBigSong(params, callback);
        }
    }

    static Uri fileUri(Song song) {
        // Prefers originSongUrl. For example, an empty originSongUrl with songUrl set gives
        // songUrl's URI, and both empty gives null, which makes updateCache do nothing.
        String url = !TextUtils.isEmpty(song.originSongUrl) ? song.originSongUrl : song.songUrl;
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Keeps the collected song's file in the collect cache, or deletes it there on uncollect.
     */
    static void updateCache(Song song, boolean collected) {
        Uri uri = fileUri(song);
        if (uri == null) {
            return;
        }
        if (collected) {
            song.cacheDir = Song.CacheDir.collect;
            // A download starts only when no file exists at the song's path; an existing file is
            // kept as it is.
            if (!new File(SongCache.filePathFor(song, uri)).exists()) {
                SongCache.cacheSong(song, uri);
            }
        } else {
            // Deletion always targets the collect location, whatever the song's cacheDir says, and
            // the result of delete is not checked.
            File file = new File(SongCache.filePathForType(Song.CacheDir.collect, uri));
            if (file.exists()) {
                file.delete();
            }
            // Only a collect cacheDir is reset to normal; any other value is left unchanged.
            if (song.cacheDir == Song.CacheDir.collect) {
                song.cacheDir = Song.CacheDir.normal;
            }
        }
    }
}
