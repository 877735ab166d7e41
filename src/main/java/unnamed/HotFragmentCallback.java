/*
 * Applies a paged song response to HotFragment's MixedFeedAdapter. It replaces the list when
 * keyword is "0" and appends otherwise. It stores next_key for the following request and ends the
 * refresh only for non-load-more calls.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.HotFragment;

import java.util.List;

import retrofit.RetrofitError;

public class HotFragmentCallback implements ApiCallback.ResultHandler{

    final HotFragment fragment;

    public HotFragmentCallback(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject result, String keyword, boolean loadMore) {
        JsonArray songs = null;
        if (result.has("songs")) {
            songs = result.get("songs").getAsJsonArray();
        }
        // When both "songs" and "items" are present, "items" is read last and wins. When neither
        // is present, nothing below runs, so refreshing is not stopped either.
        if (result.has("items")) {
            songs = result.get("items").getAsJsonArray();
        }
        if (songs != null) {

            List<ShareableItem> items = BaseSongListFragment.parseItems(songs);

            if ("0".equals(keyword)) {
                ((MixedFeedAdapter)fragment.adapter).setItems(items);
            } else {
                ((MixedFeedAdapter)fragment.adapter).appendItems(items);
            }

            // An empty page sets loadingMore to true.
            if (items.size() == 0) {
                fragment.loadingMore = true;
            }
            // next_key becomes the keyword for the next request; it is read only after the items
            // have been applied.
            fragment.keyword = result.get("next_key").getAsString();
            if(!loadMore) {
                fragment.stopRefreshing();
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error) {
        // Refreshing is stopped only when the error is non-null.
        if(error != null) {
            fragment.stopRefreshing();
        }
    }
}
