package unnamed;

import com.lornelio.music.fragments.PlayListDetailFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListSongsCallback implements Callback {

    final PlayListDetailFragment fragment;

    public PlayListSongsCallback(PlayListDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((ApiResponse) o, response);
    }

    public void handleResponse(ApiResponse apiResponse, Response response) {

        asc jn = apiResponse.m();
        if (jn.b("code").g() == 2000) {
            asc data = jn.b("data").m();
            arw playListSongs = data.b("songs").n();
            List<Song> songs = new aru()
                    .a(Song.class, new SongTypeAdapters())
                    .a()
                    .a(playListSongs, new SongListTypeToken(this).getType());
            // Checked before keyword is overwritten below. Keyword "0" means the first page, which
            // replaces the songs. Other keywords append.
            if ("0".equals(fragment.keyword)) {
                ((PlayListAdapter2)fragment.adapter).setSongs(songs);
            } else {
                ((PlayListAdapter2)fragment.adapter).addSongs(songs);
            }

            if (songs.size() == 0) {
                // An empty page sets loadingMore; nothing here clears it.
                fragment.loadingMore = true;
            }
            // Must stay after the "0" check, or the check would see the next key.
            fragment.keyword = data.b("next_key").c();
        }
        // Runs for every code, including codes other than 2000.
        fragment.stopRefreshing();
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.stopRefreshing();
    }
}
