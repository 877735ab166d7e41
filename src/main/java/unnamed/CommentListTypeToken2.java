/*
 * Gives Gson the full generic type of an ArrayList of Comment so a JSON array can be parsed into
 * that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

 class CommentListTypeToken2 extends TypeToken<ArrayList<Comment>> {
	final FullSongCommentsCallback owner;

	CommentListTypeToken2(FullSongCommentsCallback owner) {
		this.owner = owner;
	}
}
