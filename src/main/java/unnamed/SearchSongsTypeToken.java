/*
 * Captures ArrayList<Song> as a runtime type so Gson can read a JSON song array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.Song;

import java.util.ArrayList;

class SearchSongsTypeToken extends TypeToken<ArrayList<Song>> {
    final SearchSongsCallback owner;

    SearchSongsTypeToken(SearchSongsCallback owner) {
        this.owner = owner;
    }
}
