package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<PhotoTag> whose getType() result drives tag parsing.
 */
class SearchTagsTypeToken extends awa<ArrayList<PhotoTag>> {
    final SearchTagsCallback owner;

    SearchTagsTypeToken(SearchTagsCallback owner) {
        this.owner = owner;
    }
}
