/*
 * TypeToken subclass whose generic superclass carries ArrayList<Comment>, used by
 * VideoDetailCallback to decode comments.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VideoDetailTypeToken extends TypeToken<ArrayList<Comment>> {
    final VideoDetailCallback callback;
    VideoDetailTypeToken(VideoDetailCallback callback){
        this.callback = callback;
    }
}
