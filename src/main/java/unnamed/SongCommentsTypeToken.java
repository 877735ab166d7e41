/*
 * Captures ArrayList<Comment> as a runtime type so Gson can read a JSON comment array; owner is
 * the creating callback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class SongCommentsTypeToken extends TypeToken<ArrayList<Comment>> {
    final SongCommentsCallback owner;

    SongCommentsTypeToken(SongCommentsCallback owner) {
        this.owner = owner;
    }
}
