/*
 * Captures the generic type ArrayList<Song> so Gson can deserialize the playlist's songs array;
 * the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.Song;

import java.util.ArrayList;

class SongListTypeToken extends TypeToken<ArrayList<Song>> {

    final PlayListSongsCallback owner;

    SongListTypeToken(PlayListSongsCallback owner) {
        super();
        this.owner = owner;
    }
}
