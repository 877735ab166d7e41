package unnamed;

import com.lornelio.music.views.SongFeedView_;

/**
 * Sends taps on the play control to the view's onViewTap.
 */
public class SongFeedPlayClickListener implements android.view.View.OnClickListener {

    final SongFeedView_ target;

    public SongFeedPlayClickListener(SongFeedView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewTap();
    }

}
