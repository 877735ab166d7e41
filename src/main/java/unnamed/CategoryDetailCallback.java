/*
 * Retrofit callback for a category's song list. A response with code 2000 is decoded into songs
 * with the custom Song adapter and given to the fragment's MixedFeedAdapter, replacing or
 * appending depending on the fragment's paging key, which is then advanced. Every other outcome,
 * including failure, only stops the refresh indicator.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.CategoryDetailFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryDetailCallback implements Callback {
    final CategoryDetailFragment fragment;

    public CategoryDetailCallback(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        this.handleSongsResponse((JsonElement) apiResponse, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        this.fragment.stopRefreshing();
    }

    public void handleSongsResponse(JsonElement response, Response rawResponse) {
        JsonObject result = response.getAsJsonObject();
        // Only code 2000 changes the list; any other code only stops the refresh indicator.
        if(result.get("code").getAsInt() == 2000) {
        JsonArray jsonSongs = result.get("data").getAsJsonArray();
        // Decoding goes through CategorySongsTypeToken so Gson sees the element type Song and
        // applies SongTypeAdapters to each entry of the data array.
        List songs = (List) new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create().fromJson(jsonSongs, new CategorySongsTypeToken(this).getType());
        // The key "0" marks the first page, so the adapter's items are replaced; any other key
        // appends the page after what is already shown.
        if("0".equals(this.fragment.keyword)) {
        ((MixedFeedAdapter)this.fragment.adapter).setItems(songs);
        } else {
        ((MixedFeedAdapter)this.fragment.adapter).appendItems(songs);
        }

        // next_key from the response becomes the key for the next request; for example, after the
        // first page the keyword changes from "0" to the server's value, so later pages append.
        this.fragment.keyword = result.get("next_key").getAsString();
        this.fragment.stopRefreshing();
        } else {
            this.fragment.stopRefreshing();
        }

        }
        }
