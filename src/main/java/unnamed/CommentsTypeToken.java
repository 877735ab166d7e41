/*
 * Captures the generic type ArrayList<Comment> so Gson can deserialize a JSON array into typed
 * Comment objects; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class CommentsTypeToken extends TypeToken<ArrayList<Comment>> {

    final PhotoCommentsCallback owner;

    CommentsTypeToken(PhotoCommentsCallback owner) {
        super();
        this.owner = owner;
    }
}
