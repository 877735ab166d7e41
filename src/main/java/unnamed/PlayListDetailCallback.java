/*
 * Parses data.playlist from a playlist detail response into a PlayList using PlayListTypeAdapters.
 * The result is stored on the fragment and passed to its PlayListDetailAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.PlayListTypeAdapters;
import com.lornelio.music.models.PlayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListDetailCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListDetailCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        // Any exception during parsing, such as a missing key or wrong JSON type, is caught and
        // printed, and the fragment is left as it was.
        try {
            JsonObject jn = apiResponse.getAsJsonObject();
            if (jn.get("code").getAsInt() == 2000) {
                // The playlist sits two levels deep, at data.playlist, and each level is read as
                // an object.
                JsonObject data = jn.get("data").getAsJsonObject().get("playlist").getAsJsonObject();
                Gson gson = new GsonBuilder().registerTypeAdapter(PlayList.class, new PlayListTypeAdapters()).create();
                PlayListDetailFragment.setPlayList(fragment, gson.fromJson(data, PlayList.class));
                // The adapter is updated only when the stored playlist is non-null, and the value
                // is read back through getPlayList.
                if(PlayListDetailFragment.getPlayList(fragment) != null) {
                    ((PlayListDetailAdapter)fragment.adapter).setPlayList(PlayListDetailFragment.getPlayList(fragment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
