package unnamed;

import java.util.ArrayList;

/**
 * Binds the type argument ArrayList<SubjectInfo> whose getType() result drives topic parsing.
 */
class TopicSongsTypeToken extends awa<ArrayList<SubjectInfo>> {
    final TopicListSongsListener owner;

    TopicSongsTypeToken(TopicListSongsListener owner) {
        this.owner = owner;
    }
}
