/*
 * Captures ArrayList<UserInfo> as a runtime type so Gson can read a JSON user array; owner is the
 * creating callback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class RelationFanTypeToken extends TypeToken<ArrayList<UserInfo>> {
    final RelationFanCallback owner;

    RelationFanTypeToken(RelationFanCallback owner) {
        this.owner = owner;
    }
}
