/*
 * Retrofit callback that loads a further page of comments into the video detail fragment. On code
 * 2000 it decodes "data.comments" with a Gson set up with CommentTypeAdapters. It refreshes the
 * adapter's header, appends the comments and saves "next_key" for the next request. Both success
 * and failure end with stopRefreshing on the fragment.
 */
package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentListCallback implements Callback<JsonElement> {
    final VideoDetailFragment fragment;

    public CommentListCallback(VideoDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void success(JsonElement apiResponse, Response response) {
        handleResponse(apiResponse, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject json_obj = apiResponse.getAsJsonObject();
        // If "code", "data", "comments" or "next_key" is absent, get returns null and the
        // following call throws before stopRefreshing is reached.
        int code = json_obj.get("code").getAsInt();
        if (code == 2000) {
            JsonObject data = json_obj.get("data").getAsJsonObject();
            JsonArray comments = data.get("comments").getAsJsonArray();
            Gson gson = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).create();
            TypeToken<ArrayList<Comment>> commentListTypeToken = new CommentListTypeToken(this);
            List<Comment> commentList = gson.fromJson(comments, commentListTypeToken.getType());
            ((VideoDetailAdapter)fragment.adapter).setHeader(VideoDetailFragment.getPresenter(fragment).header);
            ((VideoDetailAdapter)fragment.adapter).addComments(commentList);
            // an empty page means there is nothing more to load
            if (commentList.size() == 0) {
                // Only an empty page sets loadingMore; a non-empty page leaves it as it was.
                fragment.loadingMore = true;
            }
            fragment.keyword = data.get("next_key").getAsString();
        }
        // Runs for every code, including codes other than 2000, which skip all parsing.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
