/*
 * Handles the song detail response for the editor: it marks audio as ready, loads the waveform
 * from the returned JSON array when the code is 2000, and then tries to start playback.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.EditSongFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public
class EditSongDetailCallback implements Callback {
	final EditSongFragment fragment;

	public EditSongDetailCallback(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		onDetailLoaded((JsonElement)o, response);
	}

	public void onDetailLoaded(JsonElement res, Response response) {
		// This is set before the code check, so a non-2000 response still counts as ready and
		// playback is still attempted below.
		EditSongFragment.setAudioReady(fragment, true);
		JsonObject result = (JsonObject)res;
		int code = result.get("code").getAsInt();
		if(code == 2000) {
			JsonArray songJson = result.get("data").getAsJsonObject().get("json").getAsJsonArray();
			fragment.waveformView.setData(new WaveformData(songJson), songJson.size(), 30);
			fragment.waveformView.setWaveformListener(fragment);
		}
		EditSongFragment.startPlaybackIfReady(fragment);
	}

	@Override
	public void failure(RetrofitError error) {
	}
}
