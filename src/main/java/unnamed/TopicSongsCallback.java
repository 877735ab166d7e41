package unnamed;

import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.TopicDetailFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles one page of a topic's shareable items for a TopicDetailFragment.
 */
public class TopicSongsCallback implements Callback {
final TopicDetailFragment fragment;
    public TopicSongsCallback(TopicDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void success(Object o, Response response) {
        handleResponse((arz)o, response);
    }

    public void handleResponse(arz apiResponse, Response response){
        asc responseObj = apiResponse.m();
        int code = responseObj.b("code").g();
        if(code == 2000) {
            asc data = responseObj.b("data").m();
            // Items come from the "items" array and are parsed by BaseSongListFragment.parseItems.
            List<ShareableItem> shareableItems = BaseSongListFragment.parseItems(data.b("items").n());
            // Key "0" marks the first page, so those items replace the list; later pages are
            // appended.
            if ("0".equals(fragment.keyword)) {
                ((TopicAdapter) fragment.adapter).setItems(shareableItems);
            } else {
                ((TopicAdapter) fragment.adapter).addItems(shareableItems);
            }
            // The server's next_key becomes the key for the following request.
            fragment.keyword = data.b("next_key").c();
            // An empty page sets loadingMore.
            if (shareableItems.size() == 0) {
                fragment.loadingMore = true;
            }
            fragment.stopRefreshing();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        // A failed request only stops refreshing.
        fragment.stopRefreshing();
    }
}
