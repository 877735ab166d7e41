package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<Comment> whose getType() result drives comment parsing.
 */
class SongDetailCommentsTypeToken extends awa<ArrayList<Comment>> {
    final SongDetailCallback owner;

    SongDetailCommentsTypeToken(SongDetailCallback owner) {
        this.owner = owner;
    }
}
