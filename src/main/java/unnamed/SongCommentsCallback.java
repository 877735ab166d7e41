/*
 * Appends a page of comments to a SongDetailFragment. On code 2000 it parses data.comments with
 * CommentTypeAdapters, passes the presenter's listener to the SongDetailAdapter, adds the comments
 * and stores data.next_key as the fragment's keyword. There is no "0" test, so every page goes to
 * addComments.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SongCommentsCallback implements Callback {
final SongDetailFragment fragment;

    public SongCommentsCallback(SongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o,response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if(code == 2000){
            JsonObject data = responseObj.get("data").getAsJsonObject();
            JsonArray jsonArray = data.get("comments").getAsJsonArray();
            List<Comment> comments = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).create().fromJson(jsonArray, new SongCommentsTypeToken(this).getType());
            ((SongDetailAdapter)fragment.adapter).setCommentCallback(fragment.getPresenter().listener);
            ((SongDetailAdapter)fragment.adapter).addComments(comments);
            // An empty page sets loadingMore to true; the keyword is still advanced afterwards.
            if(comments.size() == 0){
                fragment.loadingMore = true;
            }
            fragment.keyword = data.get("next_key").getAsString();
        }
        // This call sits outside the code test, so every reply handled without an exception stops
        // refreshing, whatever its code.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
