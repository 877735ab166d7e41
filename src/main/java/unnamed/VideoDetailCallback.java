/*
 * Retrofit callback that fills the video detail screen with a video and its comments. On code 2000
 * one Gson carrying both type adapters decodes "data.song" into a ShareableVideo and
 * "data.comments" into a Comment list. It then stores the video on the fragment, binds the
 * presenter, replaces the adapter's header, video and comments, and saves "next_key". Code 4004
 * only shows the deleted dialog.
 */
package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.gsonadapters.VideoTypeAdapters;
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

public class VideoDetailCallback implements Callback<JsonElement> {
    final VideoDetailFragment fragment;

    public VideoDetailCallback(VideoDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void success(JsonElement apiResponse, Response response) {
        handleResponse(apiResponse, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject json_obj = apiResponse.getAsJsonObject();
        int code = json_obj.get("code").getAsInt();
        if (code == 4004){
            // This branch returns without calling stopRefreshing, unlike every other code and
            // failure.
            VideoDetailFragment.showDeletedDialog(fragment);
        }else {
            if (code == 2000) {
                JsonObject video_obj = json_obj.get("data").getAsJsonObject();
                JsonObject songObj = video_obj.get("song").getAsJsonObject();
                JsonArray commentsArray = video_obj.get("comments").getAsJsonArray();
                Gson gson = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).registerTypeAdapter(ShareableVideo.class, new VideoTypeAdapters()).create();
                ShareableVideo video = gson.fromJson(songObj, ShareableVideo.class);
                TypeToken<ArrayList<Comment>> commentListTypeToken = new VideoDetailTypeToken(this);
                List<Comment> commentList = gson.fromJson(commentsArray, commentListTypeToken.getType());
                VideoDetailFragment.setVideo(fragment, video);
                // bind runs before header is read on the next line, so the adapter receives the
                // header as it stands after binding this video.
                VideoDetailFragment.getPresenter(fragment).bind(VideoDetailFragment.getVideo(fragment));
                ((VideoDetailAdapter)fragment.adapter).setHeader(VideoDetailFragment.getPresenter(fragment).header);
                ((VideoDetailAdapter)fragment.adapter).setVideo(video);
                ((VideoDetailAdapter)fragment.adapter).setComments(commentList);
                // This is the same field CommentListCallback overwrites after each page it
                // appends.
                fragment.keyword = video_obj.get("next_key").getAsString();
            }
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
