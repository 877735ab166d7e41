package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<UserInfo> whose getType() result drives list parsing.
 */
class RelationFanTypeToken extends awa<ArrayList<UserInfo>> {
    final RelationFanCallback owner;

    RelationFanTypeToken(RelationFanCallback owner) {
        this.owner = owner;
    }
}
