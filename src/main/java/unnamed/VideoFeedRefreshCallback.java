package unnamed;

import com.lornelio.music.views.VideoFeedView;

/**
 * Forwards a feed action to VideoFeedView.goBack for the view given at creation.
 */
public final class VideoFeedRefreshCallback implements ShareMenu.OnDeleteListener {

    private final VideoFeedView view;


    public static ShareMenu.OnDeleteListener create(VideoFeedView view) {
        return new VideoFeedRefreshCallback(view);
    }

    private VideoFeedRefreshCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onDelete() {
        view.goBack();
    }

}
