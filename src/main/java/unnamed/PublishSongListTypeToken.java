/*
 * Subclassing TypeToken keeps ArrayList<PublishSong> as a runtime type, which Gson needs to build
 * a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.models.PublishSong;

import java.util.ArrayList;

class PublishSongListTypeToken extends TypeToken<ArrayList<PublishSong>> {
	final PublishSearchSongResponseCallback outer;
	PublishSongListTypeToken(PublishSearchSongResponseCallback outer) {
		this.outer = outer;
	}
}
