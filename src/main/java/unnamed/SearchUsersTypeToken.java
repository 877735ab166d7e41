/*
 * Captures ArrayList<UserInfo> as a runtime type so Gson can read a JSON user array; owner is the
 * creating callback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class SearchUsersTypeToken extends TypeToken<ArrayList<UserInfo>> {
    final SearchUsersCallback owner;

    SearchUsersTypeToken(SearchUsersCallback owner) {
        this.owner = owner;
    }
}
