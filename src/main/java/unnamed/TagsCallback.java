package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.AddTagFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TagsCallback implements Callback {
    final AddTagFragment fragment;

    /**
     * Creates an instance of the callback.
     *
     * @param fragment The associated {@code AddTagFragment} object.
     */
    public TagsCallback(AddTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleTagsResponse((JsonElement) apiResponse, response);
    }

    /**
     * Failures are ignored; the adapter keeps its current tags.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
    }

    /**
     * Handles the API response.
     *
     * @param response    The API response.
     * @param rawResponse The raw response for the enclosing HTTP request.
     */
    public void handleTagsResponse(JsonElement response, Response rawResponse) {
        JsonObject result = response.getAsJsonObject();
        // Only code 2000 updates the adapter.
        if (result.get("code").getAsInt() == 2000) {
            JsonArray tagsArray = result.get("data").getAsJsonObject().get("tags")
                    .getAsJsonArray();

            List<PhotoTag> tags = new Gson()
                    .fromJson(tagsArray, new TagsTypeToken(this).getType());
            // The current tag goes ahead of the fetched ones so it always shows first; the
            // ArrayList type lets this insert succeed.
            tags.add(0, AddTagFragment.accessBuildCurrentTag(fragment));

            ((AddTagAdapter) AddTagFragment.accessAdapter(fragment)).setTags(tags);
        }
    }
}
