/*
 * Applies a paged playlist-songs response to PlayListDetailFragment. Songs are parsed with
 * SongTypeAdapters into a list; whether the list is replaced or appended depends on the fragment's
 * current keyword, which is then advanced to next_key. Refreshing stops on every response and on
 * failure.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListSongsCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListSongsCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {

        JsonObject jn = apiResponse.getAsJsonObject();
        // Only code 2000 touches the adapter and the keyword; other codes go straight to
        // stopRefreshing.
        if (jn.get("code").getAsInt() == 2000) {
            JsonObject data = jn.get("data").getAsJsonObject();
            JsonArray playListSongs = data.get("songs").getAsJsonArray();
            List<ShareableItem> songs = new GsonBuilder()
                    .registerTypeAdapter(Song.class, new SongTypeAdapters())
                    .create()
                    .fromJson(playListSongs, new SongListTypeToken(this).getType());
            // This reads fragment.keyword before it is overwritten with next_key below, so "0"
            // still means this was the first page; reversing the order would append the first
            // page.
            if ("0".equals(fragment.keyword)) {
                ((PlayListDetailAdapter)fragment.adapter).setSongs(songs);
            } else {
                ((PlayListDetailAdapter)fragment.adapter).addSongs(songs);
            }

            // An empty page sets loadingMore to true.
            if (songs.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.keyword = data.get("next_key").getAsString();
        }
        // Refreshing ends whatever the response code was.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
