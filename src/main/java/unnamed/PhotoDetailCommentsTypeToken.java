/*
 * Captures the generic type ArrayList<Comment> so the photo detail response's comments parse into
 * a typed list; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class PhotoDetailCommentsTypeToken extends TypeToken<ArrayList<Comment>> {

    final PhotoDetailDataCallback owner;

    PhotoDetailCommentsTypeToken(PhotoDetailDataCallback owner) {
        super();
        this.owner = owner;
    }
}
