package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Forwards a feed action to VideoFeedView.onRefresh for the view given at creation.
 */
public final class VideoFeedRefreshCallback implements FeedActions.FeedAction {

    private final VideoFeedView view;


    public static FeedActions.FeedAction create(VideoFeedView view) {
        return new VideoFeedRefreshCallback(view);
    }

    private VideoFeedRefreshCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        VideoFeedView.onRefresh(view);
    }

}
