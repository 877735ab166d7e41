/*
 * Wraps one VideoFeedView, so that posting this Runnable calls its resetTapCount when it runs; the
 * only way to create one is through create.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView;

public final class VideoFeedPostRunnable implements Runnable {

    private final VideoFeedView view;


    public static Runnable create(VideoFeedView view) {
        return new VideoFeedPostRunnable(view);
    }

    private VideoFeedPostRunnable(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.resetTapCount();
    }

}
