/*
 * Retrofit callback for a collect request: a successful reply flips the play list's isCollected
 * flag, and a failure leaves it unchanged.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.views.PlayListHeaderView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListCollectCallback implements Callback {

	final PlayListHeaderView playListHeaderView;

	public PlayListCollectCallback(PlayListHeaderView view) {
		this.playListHeaderView = view;
	}

	@Override
	public void success(Object o, Response response) {
		onCollectResult((JsonElement) o, response);
	}

	//=========================================================
	// Inner methods
	//=========================================================

	public void onCollectResult(JsonElement result, Response response) {
		// The reply body is never read, so the flag toggles whatever the reply says; the play list
		// is fetched through the view's static getter on both sides of the assignment.
		PlayListHeaderView.getPlayList(playListHeaderView).isCollected = !PlayListHeaderView.getPlayList(playListHeaderView).isCollected;
	}

	@Override
	public void failure(RetrofitError error) {
	}
}
