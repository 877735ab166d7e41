/*
 * Captures ArrayList<UserInfo> as a runtime type so Gson can read a JSON user array; owner is the
 * creating callback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class SearchFriendsTypeToken extends TypeToken<ArrayList<UserInfo>> {
    final SearchFriendsCallback owner;

    SearchFriendsTypeToken(SearchFriendsCallback owner) {
        this.owner = owner;
    }
}
