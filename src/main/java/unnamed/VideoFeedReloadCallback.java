package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Forwards a feed action to VideoFeedView.onReload for the view given at creation.
 */
public final class VideoFeedReloadCallback implements FeedActions.FeedAction {

    private final VideoFeedView view;


    public static FeedActions.FeedAction create(VideoFeedView view) {
        return new VideoFeedReloadCallback(view);
    }

    private VideoFeedReloadCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        VideoFeedView.onReload(view);
    }

}
