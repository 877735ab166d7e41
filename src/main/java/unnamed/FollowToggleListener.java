/*
 * Flips whether the author of the view's song is followed once a request succeeds, then passes the
 * new value to SongFeedView.updateTimeOrFollowFor; a failure changes nothing.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView;

public class FollowToggleListener implements Follow.FollowListener {

    final SongFeedView view;

    public FollowToggleListener(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.song.user.isFollowed = !view.song.user.isFollowed;
        SongFeedView.updateTimeOrFollowFor(view, view.song.user.isFollowed);
    }

    @Override
    public void onFailure() {

    }

}
