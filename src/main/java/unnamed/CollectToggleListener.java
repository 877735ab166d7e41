/*
 * Flips the collected flag of the view's song once a request succeeds; on failure the flag is left
 * as it was.
 */
package unnamed;

import com.lornelio.music.views.SongFeedView;

public class CollectToggleListener implements Follow.FollowListener {

    final SongFeedView view;

    public CollectToggleListener(SongFeedView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.song.isCollected = !view.song.isCollected;
    }
    
    @Override
    public void onFailure() {
        
    }

}
