/*
 * Handles a page of recommended songs grouped by date. On code 2000, each suggestedSongs group
 * becomes a date title followed by its songs in the adapter. The adapter is cleared first when the
 * keyword is "0", and next_key is stored as the new keyword. Refreshing stops on every outcome.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.lornelio.music.fragments.RecommendSongsFragment;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendSongsCallback implements Callback {

	final RecommendSongsFragment fragment;

	public RecommendSongsCallback(RecommendSongsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object apiResponse, Response response) {
		handleResponse((JsonElement)apiResponse, response);
	}

	public void handleResponse(JsonElement apiResponse, Response response) {
		JsonObject resp = (JsonObject)apiResponse;


		int code = resp.get("code").getAsInt();

		// Only a successful response is expected to have a data object, so it is read after the code is checked.
		if(code == 2000){
			JsonObject data = resp.get("data").getAsJsonObject();
			JsonArray array = data.get("suggestedSongs").getAsJsonArray();
			Gson g = new Gson();
			if("0".equals(fragment.keyword)){
				((DiscoverAdapter) fragment.adapter).clearItems();
			}
			for (int i = 0; i < array.size(); i++) {
				JsonObject songListObject = array.get(i).getAsJsonObject();
				String date = songListObject.get("date").getAsString();
				JsonArray songsArr = songListObject.get("songs").getAsJsonArray();
				// The list is raw, so the SectionTitle inserted below fits into the
				// ArrayList<Song> that Gson built, and the adapter receives mixed item types.
				List songs = g.fromJson(songsArr, new RecommendSongsTypeToken(this).getType());
				//添加标题
				SectionTitle itemPlaceholderB = new SectionTitle();
				itemPlaceholderB.value = date;
				// The title goes at index 0, ahead of its songs. For two groups of 3 and 2 songs,
				// the adapter gains 7 items: title, 3 songs, title, 2 songs.
				songs.add(0, itemPlaceholderB);
				((DiscoverAdapter) fragment.adapter).addItems(songs);
			}

			fragment.keyword = data.get("next_key").getAsString();
		}

		fragment.stopRefreshing();
	}

	@Override
	public void failure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
