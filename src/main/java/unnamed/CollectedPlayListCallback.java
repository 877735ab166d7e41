/*
 * Retrofit callback for collected playlists. On code 2000 the playlists array under data is
 * decoded with the custom PlayList adapter and set or appended on the fragment's
 * CollectedPlayListAdapter, and the paging key is advanced. Every response and every failure ends
 * by stopping the refresh indicator.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.CollectedPlayListFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectedPlayListCallback implements Callback {
    final CollectedPlayListFragment fragment;

    /**
     * Creates an instance of the callback.
     *
     * @param fragment The associated {@code CollectedPlayListFragment} object.
     */
    public CollectedPlayListCallback(CollectedPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handlePlayListsResponse((JsonElement) apiResponse, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        fragment.stopRefreshing();
    }

    /**
     * Handles the API response.
     *
     * @param response    The API response.
     * @param rawResponse The raw response for the enclosing HTTP request.
     */
    public void handlePlayListsResponse(JsonElement response, Response rawResponse) {
        JsonObject result = response.getAsJsonObject();
        if (result.get("code").getAsInt() == 2000) {
            // Both the playlists array and next_key sit inside the data object, so data is read as
            // an object rather than as the list itself.
            JsonArray playLists = result.get("data").getAsJsonObject().get("playlists")
                    .getAsJsonArray();

            List<PlayList> lists = new GsonBuilder()
                    .registerTypeAdapter(PlayList.class, new PlayListTypeAdapters())
                    .create()
                    .fromJson(playLists, new CollectedPlayListTypeToken(this).getType());

            // Keyword "0" means the first page, so the adapter's playlists are replaced; any other
            // keyword adds to the existing list.
            if ("0".equals(fragment.keyword)) {
                ((CollectedPlayListAdapter) fragment.adapter).setPlayLists(lists);
            } else {
                ((CollectedPlayListAdapter) fragment.adapter).addPlayLists(lists);
            }
            fragment.keyword = result.get("data").getAsJsonObject()
                    .get("next_key").getAsString();
            // An empty page sets loadingMore to true; LoadMoreScrollListener requests more only
            // while loadingMore is false.
            if (lists.size() == 0) {
                fragment.loadingMore = true;
            }
        }
        // This runs for every response code, so a non-2000 response still ends the refresh.
        fragment.stopRefreshing();
    }
}
