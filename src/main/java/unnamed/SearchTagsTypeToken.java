/*
 * Captures ArrayList<PhotoTag> as a runtime type so Gson can read the tags array into PhotoTag
 * objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class SearchTagsTypeToken extends TypeToken<ArrayList<PhotoTag>> {
    final SearchTagsCallback owner;

    SearchTagsTypeToken(SearchTagsCallback owner) {
        this.owner = owner;
    }
}
