/*
 * Captures the generic type ArrayList<Notice> so Gson can deserialize the notices array into a
 * typed list; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class NoticeListTypeToken extends TypeToken<ArrayList<Notice>> {

    final NoticeCallback owner;

    NoticeListTypeToken(NoticeCallback owner) {
        super();
        this.owner = owner;
    }
}
