/*
 * Binds one VideoFeedView through create and reacts to ShareMenu's delete callback by calling that
 * view's goBack.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView;

public final class VideoFeedUpdateCallback implements ShareMenu.OnDeleteListener {

    private final VideoFeedView view;


    public static ShareMenu.OnDeleteListener create(VideoFeedView view) {
        return new VideoFeedUpdateCallback(view);
    }

    private VideoFeedUpdateCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onDelete() {
        view.goBack();
    }

}
