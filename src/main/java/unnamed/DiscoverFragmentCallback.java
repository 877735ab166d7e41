/*
 * Retrofit callback for a discover page request. On success it hands the response body to the
 * fragment's next-page handler. On failure it only stops the fragment refreshing.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.DiscoverFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public
class DiscoverFragmentCallback implements Callback {
	final DiscoverFragment fragment;

	public DiscoverFragmentCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		handleSuccess((JsonElement)o, response);
	}

	public void handleSuccess(JsonElement data, Response response) {
		// The body must be a JSON object, because a JSON array or primitive would fail this cast.
		DiscoverFragment.onNextPageLoaded(fragment, (JsonObject)data);
	}

	@Override
	public void failure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
