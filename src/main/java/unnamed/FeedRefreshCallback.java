/*
 * Handles one page of the feed. Items from the songs array, or else the items array, are parsed
 * and then either replace the adapter contents on a first page or are appended otherwise. The next
 * key is then saved for the following request.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.content.Context;
import android.text.TextUtils;

import com.lornelio.music.events.FollowFeedRefreshDoneEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.FeedFragment;

import de.greenrobot.event.EventBus;
import java.util.List;

import retrofit.RetrofitError;

public
class FeedRefreshCallback implements ApiCallback.ResultHandler {
	final FeedFragment fragment;

	public FeedRefreshCallback(FeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JsonObject json, String nextKey, boolean isFresh) {
		JsonArray songArray = json.has("songs") ? json.get("songs").getAsJsonArray() : json.get("items").getAsJsonArray();
		List<ShareableItem> items = BaseSongListFragment.parseItems(songArray);
		MixedFeedAdapter mixedAdapter = (MixedFeedAdapter)fragment.adapter;
		// An empty or "0" next key means a fresh first page, and only the follow feed then posts a
		// refresh-done event.
		if( TextUtils.isEmpty(nextKey) || "0".equals(nextKey) ) {
			mixedAdapter.setItems(items);
			if( fragment.pageType2 == BaseFragment.PageType.follow ) {
				EventBus.getDefault().post(new FollowFeedRefreshDoneEvent());
			}
		} else {
			mixedAdapter.appendItems(items);
		}

		if( items.size() == 0 ) {
			fragment.loadingMore = true;
		}

		// On the first follow page the keyword is still "0", because it is only replaced below, so
		// the first item's add time is stored under timeline here.
		if( fragment.pageType2.equals(BaseFragment.PageType.follow) && "0".equals(fragment.keyword) && items.size() > 0 ) {
			Context ctx = fragment.activityRef.get();
			PrefsStore.put(ctx, "timeline", String.valueOf(items.get(0).addTime));
		}

		fragment.keyword = json.get("next_key").getAsString();
		if( (!isFresh) ) {
			fragment.stopRefreshing();
		}
	}

	@Override
	public void onFailure(RetrofitError error) {
		if( error != null ) {
			fragment.stopRefreshing();
		}
	}
}
