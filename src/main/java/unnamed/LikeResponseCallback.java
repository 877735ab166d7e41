/*
 * Handles the reply to a like request: only a body whose code member is 2000 toggles the like
 * state of the view's song, and any other code or a transport failure leaves it unchanged.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.views.SongFeedView;

public class LikeResponseCallback implements retrofit.Callback {

    final SongFeedView view;

    public LikeResponseCallback(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void failure(retrofit.RetrofitError p1) {

    }

    public void handleSuccess(JsonElement p1, retrofit.client.Response p2) {
        // A body without a code member makes get return null, so getAsInt throws instead of
        // returning.
        if (p1.getAsJsonObject().get("code").getAsInt() != 2000) {
            return;
        }
        view.song.isLiked = !view.song.isLiked;
        // likeNum follows the new isLiked value: with 5 likes and isLiked false, the toggle gives
        // isLiked true and 6 likes, and toggling back gives 5.
        view.song.likeNum = view.song.isLiked ? view.song.likeNum + 1 : view.song.likeNum - 1;
    }

    @Override
    public void success(Object p1, retrofit.client.Response p2) {
        // Retrofit hands the body over as Object; it must be a JsonElement.
        this.handleSuccess((JsonElement) p1, p2);
    }

}
