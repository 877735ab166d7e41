/*
 * Retrofit callback for a like request; only a reply whose code is 2000 toggles the feed's liked
 * flag and adjusts its like count, and a failure does nothing.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.views.PhotoFeedView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoFeedLikeCallback implements Callback {

	final PhotoFeedView photoFeedView;

	public PhotoFeedLikeCallback(PhotoFeedView view) {
		this.photoFeedView = view;
	}

	@Override
	public void success(Object o, Response response) {
		onLikeResult((JsonElement) o, response);
	}

	//=========================================================
	// Inner methods
	//=========================================================

	public void onLikeResult(JsonElement response, Response raw) {
		// Throws unless the reply is a JSON object.
		final JsonObject object = response.getAsJsonObject();
		final int responseCode = object.get("code").getAsInt();
		if (responseCode == 2000) {
			photoFeedView.feed.isLiked = !photoFeedView.feed.isLiked;
			// The count follows the flag after the flip: with 10 likes, becoming liked gives 11
			// and becoming unliked gives 9.
			photoFeedView.feed.likeNum = photoFeedView.feed.isLiked ? photoFeedView.feed.likeNum + 1 : photoFeedView.feed.likeNum - 1;
		}

	}

	@Override
	public void failure(RetrofitError error) {
	}
}
