/*
 * Handles the like reply for a video feed item: a body whose code member is 2000 toggles the
 * item's like flag and moves its count by one to match, while other codes and failures are
 * ignored.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.views.VideoFeedView;

public class VideoLikeResponseCallback implements retrofit.Callback {

    final VideoFeedView view;

    public VideoLikeResponseCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void failure(retrofit.RetrofitError p1) {
    }

    public void handleSuccess(JsonElement p1, retrofit.client.Response p2) {
        // A body with no code member makes get return null, so getAsInt throws instead of
        // returning.
        if (p1.getAsJsonObject().get("code").getAsInt() != 2000) {
            return;
        }
        // Each access goes through getFeedItem, so it must return the same song throughout this
        // method.
        VideoFeedView.getFeedItem(view).isLiked = !VideoFeedView.getFeedItem(view).isLiked;
        // With isLiked just set to true and likeNum at 9, the count becomes 10; if isLiked was set
        // to false, 10 drops back to 9.
        VideoFeedView.getFeedItem(view).likeNum = VideoFeedView.getFeedItem(view).isLiked ? VideoFeedView.getFeedItem(view).likeNum + 1 : VideoFeedView.getFeedItem(view).likeNum - 1;
    }

    @Override
    public void success(Object p1, retrofit.client.Response p2) {
        this.handleSuccess((JsonElement) p1, p2);
    }

}
