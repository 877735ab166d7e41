package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends tag clicks to the view's shared handleClick handler.
 */
public class SongFeedTagClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedTagClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.handleClick(view);
    }

}
