package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.view.View;

import com.lornelio.music.views.FullSongHeaderView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that fills a FullSongHeaderView when its song data arrives.
 */
public class FullSongHeaderLoadCallback implements Callback {

	final FullSongHeaderView headerView;

	public FullSongHeaderLoadCallback(FullSongHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void success(Object o, Response response) {
		onSongResult((JsonElement) o, response);
	}

	//=========================================================
	// Inner methods
	//=========================================================

	public void onSongResult(JsonElement result, Response response) {
		// The cast throws unless the result is a JsonObject. Only code 2000 changes the header, and any
		// other code leaves it as is.
		final JsonObject object = (JsonObject) result;
		final int responseCode = object.get("code").getAsInt();
		if (responseCode == 2000) {
			final JsonObject data = object.get("data").getAsJsonObject();
			final JsonArray frames = data.get("json").getAsJsonArray();
			// Frames are set first. frames.size() then feeds both the duration text and the last
			// position.
			headerView.waveForm.setFrames(frames);
			headerView.scheduleProgressUpdate();
			headerView.songTime.setText(headerView.formatTime(frames.size()));
			headerView.songTime.setVisibility(View.VISIBLE);
			headerView.updateTimeText();
			headerView.lastPosition = frames.size();
		}
	}

	@Override
	public void failure(RetrofitError error) {
	}
}
