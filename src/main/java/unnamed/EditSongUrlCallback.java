/*
 * Receives the song URL response for the editor. When state is 0 and data holds listen_file, that
 * value is decrypted into the publish song's URL and triggerEnjoyPrepare is called on the
 * fragment.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.EditSongFragment;
import com.selvanix.sdk.utils.Encryptor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public
class EditSongUrlCallback implements Callback {
	final EditSongFragment fragment;

	public EditSongUrlCallback(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		onSongDataReceived((JsonElement)o, response);
	}

	public void onSongDataReceived(JsonElement res, Response response) {
		JsonObject responseJson = (JsonObject)res;
		if( responseJson.get("state").getAsInt() == 0 ) {
			JsonObject data = responseJson.get("data").getAsJsonObject();
			// Without listen_file, or with a non-zero state above, no URL is set and nothing is
			// triggered.
			if( data != null && data.has("listen_file")) {
				String msg = data.get("listen_file").getAsString();
				fragment.publishSong.songUrl = Encryptor.decrypt(msg);
				EditSongFragment.triggerEnjoyPrepare(fragment);
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
	}
}
