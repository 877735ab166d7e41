/*
 * Handles a page of the profile's published songs. The list is replaced when the key is "0" and
 * added to otherwise. setOwnProfile is called with true on every successful page, and refreshing
 * stops except on load-more.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.fragments.ProfileFragment;

import java.util.List;

import retrofit.RetrofitError;

public class ProfileSongsCallback implements ApiCallback.ResultHandler {

	final ProfileFragment fragment;

	public ProfileSongsCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JsonObject apiResponse, String keyword, boolean loadMore) {
		JsonObject data = apiResponse;
		List<ShareableItem> songs = BaseSongListFragment.parseItems(data.get("songs").getAsJsonArray());
		if("0".equals(keyword)){
			((ProfileAdapter) fragment.adapter).setItems(songs);
		}else {
			((ProfileAdapter) fragment.adapter).addItems(songs);
		}
		ProfileFragment.setOwnProfile(fragment, true);
		if (songs.size() == 0) {
			fragment.loadingMore = true;
		}
		// next_key becomes the fragment's keyword, so a later page fetched with that key is added
		// to the list instead of replacing it.
		fragment.keyword = data.get("next_key").getAsString();
		if (!loadMore) {
			fragment.stopRefreshing();
		}
	}

	@Override
	public void onFailure(RetrofitError error) {
		if (error != null)
			fragment.stopRefreshing();
	}
}
