/*
 * TypeToken subclass whose generic superclass carries ArrayList<Comment>, which getType() hands to
 * Gson for decoding the comment list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<Comment>> {
    final CommentListCallback callback;
    CommentListTypeToken(CommentListCallback callback){
        this.callback = callback;
    }
}
