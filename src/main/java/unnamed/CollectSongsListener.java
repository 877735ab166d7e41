/*
 * Handles a collected-songs result. The songs array is decoded with the custom Song adapter, each
 * Song is marked for the collect cache and given its id as songId, and the page is set or appended
 * on the fragment's CollectAdapter. The fragment's paging key then advances to next_key.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelio.music.fragments.CollectFragment;
import com.lornelio.music.gsonadapters.SongTypeAdapters;
import com.lornelio.music.models.Song;

import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;

public class CollectSongsListener implements ApiCallback.ResultHandler {
    final CollectFragment fragment;

    public CollectSongsListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject result, String key, boolean fromCache) {
        JsonArray jsonSongs = result.get("songs").getAsJsonArray();
        List songs = (List) new GsonBuilder().registerTypeAdapter(Song.class, new SongTypeAdapters()).create().fromJson(jsonSongs, new CollectSongsTypeToken(this).getType());
        Iterator iterator = songs.iterator();

        while(iterator.hasNext()) {
              ShareableItem item = (ShareableItem)iterator.next();
              // Entries are checked by type; only Song instances get the collect cache directory
              // and have songId copied from id.
              if(item instanceof Song) {
                    Song song = (Song)item;
                    song.cacheDir = Song.CacheDir.collect;
                    song.songId = song.id;
                }
          }

        // The page key comes from the handler's key argument rather than the fragment field; "0"
        // replaces the list and any other key appends.
        if("0".equals(key)) {
              ((CollectAdapter)this.fragment.adapter).setItems(songs);
        } else {
              ((CollectAdapter)this.fragment.adapter).appendItems(songs);
        }

        this.fragment.keyword = result.get("next_key").getAsString();
        // A cached result leaves the refresh indicator running, so only a result with fromCache
        // false stops it.
        if(!fromCache) {
              this.fragment.stopRefreshing();
        }

    }

    @Override
    public void onFailure(RetrofitError error) {
        this.fragment.stopRefreshing();
    }
}
