/*
 * Supplies ArrayList<Song> as the Gson target type when the collected-songs handler decodes its
 * songs array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.Song;

import java.util.ArrayList;

class CollectSongsTypeToken extends TypeToken<ArrayList<Song>> { final CollectSongsListener owner; CollectSongsTypeToken(CollectSongsListener listener) { super(); this.owner = listener; } }
