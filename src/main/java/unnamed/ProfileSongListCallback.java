/*
 * Handles one page of a profile song list. It parses the songs array, replaces the adapter's items
 * when the request key is "0" and appends them otherwise, then stores next_key on the fragment for
 * the next request.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.ProfileSongListFragment;

import java.util.List;

import retrofit.RetrofitError;

public class ProfileSongListCallback implements ApiCallback.ResultHandler{

    final ProfileSongListFragment fragment;

    public ProfileSongListCallback(ProfileSongListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject resp, String keyword, boolean loadMore) {

        JsonArray songsJson = resp.get("songs").getAsJsonArray();
        List songs = BaseSongListFragment.parseItems(songsJson);
        if("0".equals(keyword)){
            ((MixedFeedAdapter) fragment.adapter).setItems(songs);
        }else{
            ((MixedFeedAdapter) fragment.adapter).appendItems(songs);
        }

        // An empty page sets loadingMore to true, and nothing in this class sets it back.
        if (songs.size() == 0) {
            fragment.loadingMore = true;
        }
        fragment.nextKey = resp.get("next_key").getAsString();

        // On a load-more request, the refresh indicator is left untouched.
        if(!loadMore){
            fragment.stopRefreshing();
        }
    }

    @Override
    public void onFailure(RetrofitError error) {
        // A null error leaves the refresh indicator running.
        if(error != null){
            fragment.stopRefreshing();
        }
    }
}
