/*
 * Handles a song search response in the publish flow. With code 2000, the data.songs array is
 * parsed into PublishSong objects with a registered type adapter and replaces the adapter's song
 * list, and the keyboard is hidden. Every outcome, including a network failure, stops the refresh
 * indicator.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.PublishSearchSongFragment;
import com.lornelio.music.gsonadapters.PublishSongTypeAdapters;
import com.lornelio.music.models.PublishSong;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PublishSearchSongResponseCallback implements Callback {

	final PublishSearchSongFragment fragment;

	public PublishSearchSongResponseCallback(PublishSearchSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		handleResponse((JsonElement)o, response);
	}

	public void handleResponse(JsonElement apiResponse, Response response){
		JsonObject resp = apiResponse.getAsJsonObject();

		int code = resp.get("code").getAsInt();

		// Only code 2000 updates the list. Other codes only stop the refresh indicator.
		if(code == 2000){
			JsonObject data = resp.get("data").getAsJsonObject();
			JsonArray list = data.get("songs").getAsJsonArray();
			Gson gson1 = new GsonBuilder().registerTypeAdapter(PublishSong.class, new PublishSongTypeAdapters()).create();
			// The TypeToken subclass carries the ArrayList<PublishSong> type to Gson, which
			// applies PublishSongTypeAdapters to each element.
			List<PublishSong> publishSongs = gson1.fromJson(list,new PublishSongListTypeToken(this).getType());
			((PublishSongAdapter)fragment.adapter).setSongs(publishSongs);
			fragment.stopRefreshing();
			// The keyboard is hidden only while the activity can still be reached through
			// activityRef.
			if(fragment.activityRef.get() != null)
				DisplayUtil.hideKeyboard(fragment.activityRef.get());
		} else {
			fragment.stopRefreshing();
		}
	}

	@Override
	public void failure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
