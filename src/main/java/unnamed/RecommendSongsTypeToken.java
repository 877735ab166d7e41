/*
 * Carries the ArrayList<Song> type to Gson at runtime, so each group's songs parse as Song
 * objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.Song;

import java.util.ArrayList;

class RecommendSongsTypeToken extends TypeToken<ArrayList<Song>> {
	final RecommendSongsCallback outer;

	RecommendSongsTypeToken(RecommendSongsCallback outer) {
		this.outer = outer;
	}
}
