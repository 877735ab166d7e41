/*
 * Captures ArrayList<SubjectInfo> as a runtime type so Gson can read the songs array into
 * SubjectInfo objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class TopicSongsTypeToken extends TypeToken<ArrayList<SubjectInfo>> {
    final TopicListSongsListener owner;

    TopicSongsTypeToken(TopicListSongsListener owner) {
        this.owner = owner;
    }
}
