/*
 * Holds the generic type ArrayList<PlayList> that Gson needs to decode the collected playlists
 * array into PlayList objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.PlayList;

import java.util.ArrayList;

class CollectedPlayListTypeToken extends TypeToken<ArrayList<PlayList>> { final CollectedPlayListCallback owner; CollectedPlayListTypeToken(CollectedPlayListCallback callback) { super(); this.owner = callback; } }
