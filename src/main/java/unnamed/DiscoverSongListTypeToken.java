/*
 * Gives Gson the generic type of an ArrayList of PhotoTag so a JSON array can be parsed into that
 * list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.lornelio.music.fragments.DiscoverFragment;

import java.util.ArrayList;

public
class DiscoverSongListTypeToken extends TypeToken<ArrayList<PhotoTag>> {
	final DiscoverFragment fragment;

	public DiscoverSongListTypeToken(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
}
