package unnamed;

import com.lornelio.music.views.SongFeedView;

/**
 * Forwards a feed action to SongFeedView.goBack for the view given at creation.
 */
public final class SongFeedRefreshCallback implements ShareMenu.OnDeleteListener {

    private final SongFeedView view;

    public static ShareMenu.OnDeleteListener create(SongFeedView view) {
        return new SongFeedRefreshCallback(view);
    }

    private SongFeedRefreshCallback(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void onDelete() {
        view.goBack();
    }

}
