/*
 * Loads further comments for PhotoDetailFragment. The raw Retrofit result is cast to JsonElement
 * and checked for code 2000. Comments are then parsed with CommentTypeAdapters and appended to the
 * FeedAdapter, and the next_key is stored. Refreshing stops after every response and on failure.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PhotoDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoCommentsCallback implements Callback{

    final PhotoDetailFragment fragment;

    public PhotoCommentsCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        // The success object is cast to JsonElement, so this callback needs a converter that
        // produces JSON trees.
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        JsonObject jn = apiResponse.getAsJsonObject();
        // Only code 2000 updates the adapter, the load-more flag and the keyword; any other code
        // falls straight through to stopRefreshing.
        if (jn.get("code").getAsInt() == 2000) {
            JsonObject data = jn.get("data").getAsJsonObject();
            JsonArray photoComments = data.get("comments").getAsJsonArray();
            List<Comment> comments = new GsonBuilder()
                    .registerTypeAdapter(Comment.class, new CommentTypeAdapters())
                    .create()
                    .fromJson(photoComments, new CommentsTypeToken(this).getType());
            ((FeedAdapter)fragment.adapter).setFeedOwner(PhotoDetailFragment.getCommentController(fragment).feedOwner);
            ((FeedAdapter)fragment.adapter).addItems(comments);
            // Comments are always appended here, never replacing the list. An empty batch sets
            // loadingMore to true.
            if (comments.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.keyword = data.get("next_key").getAsString();
        }
        // This runs whatever the code is, so the refresh indicator ends even when the response
        // carries no data.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
