/*
 * Gives Gson the full generic type of an ArrayList of Comment for parsing the detail comments
 * array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

 class SongCommentListTypeToken extends TypeToken<ArrayList<Comment>> {
	final FullSongDetailCallback owner;

	SongCommentListTypeToken(FullSongDetailCallback owner) {
		this.owner = owner;
	}
}
