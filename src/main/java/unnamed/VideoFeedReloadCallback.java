/*
 * Answers ShareMenu's delete callback by calling goBack on the view bound through create; the
 * constructor is private, so create is the only way to make one.
 */
package unnamed;

import com.lornelio.music.views.VideoFeedView;

public final class VideoFeedReloadCallback implements ShareMenu.OnDeleteListener {

    private final VideoFeedView view;


    public static ShareMenu.OnDeleteListener create(VideoFeedView view) {
        return new VideoFeedReloadCallback(view);
    }

    private VideoFeedReloadCallback(VideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onDelete() {
        view.goBack();
    }

}
