/*
 * Loads the full song detail screen. On code 2000 the song and its first comments are parsed with
 * Gson type adapters, the views and adapter are filled, play status sync is scheduled and the next
 * comment key is stored. Refreshing stops in every case.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.FullSongDetailFragment;
import com.lornelio.music.gsonadapters.CommentTypeAdapters;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public
class FullSongDetailCallback implements Callback {
	final FullSongDetailFragment fragment;

	public FullSongDetailCallback(FullSongDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object o, Response response) {
		onSongDetailLoaded((JsonElement)o, response);
	}

	public void onSongDetailLoaded(JsonElement data, Response response) {
		JsonObject result = data.getAsJsonObject();
		int code = result.get("code").getAsInt();

		if(code == 2000) {
			JsonObject msg = result.get("data").getAsJsonObject();
			JsonObject songObj = msg.get("song").getAsJsonObject();
			JsonArray array = msg.get("comments").getAsJsonArray();
			// SongCommentListTypeToken keeps the ArrayList of Comment type for Gson, which a plain
			// class literal cannot express.
			Type commentType = new SongCommentListTypeToken(this).getType();
			Gson gson =
					new GsonBuilder().registerTypeAdapter(Comment.class, new CommentTypeAdapters()).registerTypeAdapter(Song.class, new SongTypeAdapters()).create();
			Song song = gson.fromJson(songObj, Song.class);
			List<Comment> comments = gson.fromJson(array, commentType);
			// The field is replaced first so the id override below edits the newly parsed object.
			fragment.song = song;
			// A non-zero songId already on the fragment overrides both parsed ids, so the song
			// keeps the id it was opened with; zero keeps the server values.
			if (fragment.songId != 0) {
				fragment.song.id = fragment.songId;
				fragment.song.songId = fragment.songId;
			}
			fragment.songPresenter.bindSong(fragment.song);
			fragment.collectButton.setSelected(fragment.song.isCollected);
			fragment.singerView.setText(fragment.song.singer);
			fragment.songNameView.setText(fragment.song.songName);
			((FullSongAdapter)fragment.adapter).setSong(fragment.songPresenter.song);
			((FullSongAdapter)fragment.adapter).setSong(song);
			((FullSongAdapter)fragment.adapter).setComments(comments);
			fragment.scheduleSyncPlayStatus();
			fragment.keyword = msg.get("next_key").getAsString();
		}
		fragment.stopRefreshing();
	}

	@Override
	public void failure(RetrofitError error) {
		fragment.stopRefreshing();
	}
}
