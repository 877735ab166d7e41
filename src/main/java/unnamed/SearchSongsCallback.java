/*
 * Applies a song-search reply to a SearchResultFragment. On code 2000 it parses data.songs with
 * SongTypeAdapters registered for Song and sets or appends them in the SearchResultAdapter,
 * depending on whether the keyword page key is "0". It then stores data.next_key, stops refreshing
 * and hides the keyboard. Other codes and failures only stop refreshing.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.SearchResultFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchSongsCallback implements Callback {
final SearchResultFragment fragment;

    public SearchSongsCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement) o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response) {
        // Any exception in parsing or updating is caught and its stack trace printed, so success
        // returns normally. The steps after the throwing line, stopRefreshing included, are then
        // not run.
        try {
            JsonObject responseObj = apiResponse.getAsJsonObject();
            int code = responseObj.get("code").getAsInt();
            if (code == 2000) {

                JsonObject data = responseObj.get("data").getAsJsonObject();
                JsonArray jsonArray = data.get("songs").getAsJsonArray();
                // The token yields ArrayList<Song>; the generic fromJson result is assigned to
                // List<ListItemType> without a runtime check.
                List<ListItemType> songs = new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create()
                        .fromJson(jsonArray, new SearchSongsTypeToken(this).getType());
                if ("0".equals(fragment.keyword)) {
                    ((SearchResultAdapter)fragment.adapter).setItems(songs);
                }else{
                    ((SearchResultAdapter)fragment.adapter).addItems(songs);

                }
                fragment.keyword = data.get("next_key").getAsString();
                if(songs.size() == 0){
                    fragment.loadingMore = true;
                }
                fragment.stopRefreshing();
                DisplayUtil.hideKeyboard(fragment.activityRef.get());
            } else {
                fragment.stopRefreshing();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
