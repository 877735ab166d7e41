package unnamed;

import com.lornelio.music.views.SongFeedView;

/**
 * Forwards a feed action to SongFeedView.onRefresh for the view given at creation.
 */
public final class SongFeedRefreshCallback implements FeedActions.FeedAction {

    private final SongFeedView view;

    public static FeedActions.FeedAction create(SongFeedView view) {
        return new SongFeedRefreshCallback(view);
    }

    private SongFeedRefreshCallback(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        SongFeedView.onRefresh(view);
    }

}
