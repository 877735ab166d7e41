package unnamed;

import java.util.ArrayList;

/**
 * Declares ArrayList<Notice> as the target type that NoticeCallback reads via getType().
 */
class NoticeListTypeToken extends awa<ArrayList<Notice>> {

    final NoticeCallback owner;

    NoticeListTypeToken(NoticeCallback owner) {
        super();
        this.owner = owner;
    }
}
