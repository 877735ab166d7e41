package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Handles the like request. Local like state changes only when the response code is 2000.
 */
public class VideoLikeResponseCallback implements retrofit.Callback {

    final VideoFeedView view;

    public VideoLikeResponseCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void failure(retrofit.RetrofitError p1) {
    }

    public void handleSuccess(ApiResponse p1, retrofit.client.Response p2) {
        if (p1.getAsObject().get("code").getAsInt() != 2000) {
            return;
        }
        // Each access goes through getSong, so it must return the same song throughout this
        // method.
        VideoFeedView.getSong(view).isLiked = !VideoFeedView.getSong(view).isLiked;
        // The count moves in the direction of the new flag. For example, liked with 3 likes
        // becomes unliked with 2.
        VideoFeedView.getSong(view).likeNum = VideoFeedView.getSong(view).isLiked ? VideoFeedView.getSong(view).likeNum + 1 : VideoFeedView.getSong(view).likeNum - 1;
    }

    @Override
    public void success(Object p1, retrofit.client.Response p2) {
        this.handleSuccess((ApiResponse) p1, p2);
    }

}
