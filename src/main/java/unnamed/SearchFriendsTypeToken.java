package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<UserInfo> whose getType() result drives list parsing.
 */
class SearchFriendsTypeToken extends awa<ArrayList<UserInfo>> {
    final SearchFriendsCallback owner;

    SearchFriendsTypeToken(SearchFriendsCallback owner) {
        this.owner = owner;
    }
}
