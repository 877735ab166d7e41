/*
 * Pages a topic's shareable items into a TopicDetailFragment's TopicAdapter. On code 2000,
 * data.items goes through BaseSongListFragment.parseItems, and the result is set or appended
 * depending on whether the keyword page key is "0". Then next_key replaces the keyword. Each reply
 * handled without an exception, and each failure, ends in stopRefreshing.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.TopicDetailFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicSongsCallback implements Callback {
final TopicDetailFragment fragment;
    public TopicSongsCallback(TopicDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void success(Object o, Response response) {
        handleResponse((JsonElement)o, response);
    }

    public void handleResponse(JsonElement apiResponse, Response response){
        JsonObject responseObj = apiResponse.getAsJsonObject();
        int code = responseObj.get("code").getAsInt();
        if(code == 2000) {
            JsonObject data = responseObj.get("data").getAsJsonObject();
            List<ShareableItem> shareableItems = BaseSongListFragment.parseItems(data.get("items").getAsJsonArray());
            // For example, keyword "0" gives setItems; once a next_key of "20" is stored, the
            // following reply uses addItems.
            if ("0".equals(fragment.keyword)) {
                ((TopicAdapter) fragment.adapter).setItems(shareableItems);
            } else {
                ((TopicAdapter) fragment.adapter).addItems(shareableItems);
            }
            fragment.keyword = data.get("next_key").getAsString();
            if (shareableItems.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.stopRefreshing();
        } else {
            fragment.stopRefreshing();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
