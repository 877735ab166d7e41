package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Forwards a feed action to VideoFeedView.onUpdate for the view given at creation.
 */
public final class VideoFeedUpdateCallback implements FeedActions.FeedAction {

    private final VideoFeedView view;


    public static FeedActions.FeedAction create(VideoFeedView view) {
        return new VideoFeedUpdateCallback(view);
    }

    private VideoFeedUpdateCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        VideoFeedView.onUpdate(view);
    }

}
