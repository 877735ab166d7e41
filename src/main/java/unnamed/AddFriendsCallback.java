package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.AddFriendsFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.gsonadapters.UserTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the add-friends list from the response and stops the fragment's refresh indicator.
 */
public class AddFriendsCallback implements Callback {
    final AddFriendsFragment fragment;

    /**
     * Creates an instance of the callback.
     *
     * @param fragment The associated {@code AddFriendsFragment} object.
     */
    public AddFriendsCallback(AddFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleFriendsResponse((JsonElement) apiResponse, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed request only stops the refresh indicator; the list stays as it was.
        fragment.stopRefreshing();
    }

    /**
     * Handles the API response.
     *
     * @param response    The API response.
     * @param rawResponse The raw response for the enclosing HTTP request.
     */
    public void handleFriendsResponse(JsonElement response, Response rawResponse) {
        JsonObject result = response.getAsJsonObject();
        // Only code 2000 updates the list; any other code only stops the refresh indicator.
        if (result.get("code").getAsInt() == 2000) {
            JsonArray jsonFriends = result.get("data").getAsJsonArray();

            List<SongListResponse> songs = new GsonBuilder()
                    .registerTypeAdapter(UserInfo.class, new UserTypeAdapters())
                    .registerTypeAdapter(Song.class, new SongTypeAdapters())
                    .create()
                    .fromJson(jsonFriends, new AddFriendsTypeToken(this).getType());

            ((AddFriendsAdapter) fragment.adapter).setFriends(songs);
            // Set on every successful response, not only on an empty one.
            fragment.loadingMore = true;
            fragment.stopRefreshing();


        } else {
            fragment.stopRefreshing();
        }
    }

}
