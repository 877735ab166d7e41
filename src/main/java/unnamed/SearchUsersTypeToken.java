package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<UserInfo> whose getType() result drives list parsing.
 */
class SearchUsersTypeToken extends awa<ArrayList<UserInfo>> {
    final SearchUsersCallback owner;

    SearchUsersTypeToken(SearchUsersCallback owner) {
        this.owner = owner;
    }
}
