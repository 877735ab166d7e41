/*
 * Captures ArrayList<UserInfo> as a runtime type so Gson can read the friends array into UserInfo
 * objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class WeiboFriendsTypeToken extends TypeToken<ArrayList<UserInfo>> {
    final WeiboFriendsCallback owner;

    WeiboFriendsTypeToken(WeiboFriendsCallback owner) {
        this.owner = owner;
    }
}
