package unnamed;

import java.util.ArrayList;

/**
 * Declares ArrayList<Comment> as the target type that PhotoDetailDataCallback reads via getType().
 */
class PhotoDetailCommentsTypeToken extends awa<ArrayList<Comment>> {

    final PhotoDetailDataCallback owner;

    PhotoDetailCommentsTypeToken(PhotoDetailDataCallback owner) {
        super();
        this.owner = owner;
    }
}
