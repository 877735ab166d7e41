/*
 * Carries the generic type ArrayList<Song> so Gson can decode a category's song array into Song
 * objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.Song;

import java.util.ArrayList;

class CategorySongsTypeToken extends TypeToken<ArrayList<Song>> { final CategoryDetailCallback owner; CategorySongsTypeToken(CategoryDetailCallback callback) { super(); this.owner = callback; } }
