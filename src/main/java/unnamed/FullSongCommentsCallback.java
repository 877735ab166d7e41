/*
 * Loads a further page of comments for the song detail screen. On code 2000 the comments array is
 * parsed with Gson and a comment adapter, appended to the adapter after the current song is set,
 * and the next key is saved.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.FullSongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public
class FullSongCommentsCallback implements Callback {
	final FullSongDetailFragment fragment;

	public FullSongCommentsCallback(FullSongDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		onCommentsLoaded((JsonElement)o, response);
	}

	public void onCommentsLoaded(JsonElement data, Response response) {
		JsonObject result = data.getAsJsonObject();
		int code = result.get("code").getAsInt();
		// Any other code leaves the adapter and keyword unchanged, but refreshing is still stopped
		// below.
		if(code == 2000) {
			JsonObject respObj = result.get("data").getAsJsonObject();
			JsonArray commentsArray = respObj.get("comments").getAsJsonArray();
			Type commentType = new CommentListTypeToken2(this).getType();
			Gson gson = new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).create();
			// CommentListTypeToken2 supplies the list type that erasure would otherwise lose.
			List<Comment> comments = gson.fromJson(commentsArray, commentType);
			((FullSongAdapter)fragment.adapter).setSong(fragment.songPresenter.song);
			((FullSongAdapter)fragment.adapter).addComments(comments);
			if(comments.size() == 0) {
				fragment.loadingMore = true;
			}
			// If data has no next_key, get returns null and this call throws a
			// NullPointerException.
			fragment.keyword = respObj.get("next_key").getAsString();
		}
		fragment.stopRefreshing();
	}

	@Override
	public void failure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
