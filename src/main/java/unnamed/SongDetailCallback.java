/*
 * Loads a song and a list of its comments into a SongDetailFragment. On code 2000, data holds
 * song, comments and next_key, and one Gson with the Comment and Song adapters parses both. The
 * song then goes to the fragment, the presenter and the SongDetailAdapter; the adapter also gets
 * the presenter's listener and the comments. Codes other than 4004 and 2000 only stop refreshing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SongDetailCallback implements Callback {
final SongDetailFragment fragment;

    public SongDetailCallback(SongDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement)o,response);
    }

    public void handleResponse(JsonElement apiResponse,Response response){
        JsonObject responseObj = apiResponse.getAsJsonObject();
        final int code = responseObj.get("code").getAsInt();
        // Code 4004 (the song was deleted) shows the delete dialog and returns without calling stopRefreshing.
        if(code == 4004){
            fragment.showDeleteDialog();
        }else{
            if(code == 2000){
                final JsonObject data = responseObj.get("data").getAsJsonObject();
                JsonObject songJson = data.get("song").getAsJsonObject();
                JsonArray jsonArray = data.get("comments").getAsJsonArray();
                Gson gson = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
                final Song song = gson.fromJson(songJson, Song.class);
                List<Comment> comments = gson.fromJson(jsonArray, new SongDetailCommentsTypeToken(this).getType());
                fragment.setSong(song);
                // Reads the song back through getSong after setSong, so these two lines must keep
                // their order. Otherwise the presenter gets whatever song the fragment held
                // before.
                fragment.getPresenter().setSong(fragment.getSong());
                ((SongDetailAdapter)fragment.adapter).setCommentCallback(fragment.getPresenter().listener);
                ((SongDetailAdapter)fragment.adapter).setSong(song);
                ((SongDetailAdapter)fragment.adapter).setComments(comments);
                fragment.keyword = data.get("next_key").getAsString();
            }
            // Reached for code 2000 and for every other code except 4004.
            fragment.stopRefreshing();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
