package unnamed;

import com.lornelio.music.views.SongFeedView;

/**
 * Defers SongFeedView.onSingleTapTimeoutFor for one view until the runnable is run.
 */
public final class SongFeedPostRunnable implements Runnable {

    private final SongFeedView view;

    public static Runnable create(SongFeedView view) {
        return new SongFeedPostRunnable(view);
    }

    private SongFeedPostRunnable(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SongFeedView.onSingleTapTimeoutFor(view);
    }

}
