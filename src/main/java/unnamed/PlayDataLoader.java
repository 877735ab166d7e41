/*
 * Service listener that, once the service connects, reads the current song, preview mode and play
 * order from the activity's helper into the activity, then applies the playing state and refreshes
 * the UI.
 */
package unnamed;

import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PlayActivity;

public class PlayDataLoader implements BaseActivity.ServiceListener {

  final PlayActivity activity;

  public PlayDataLoader(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected() {
    try {
      PlayActivity.setSong(activity, activity.helper.getCurrentSong());
      // Without a current song there is nothing to show, so the activity closes instead of
      // refreshing.
      if (PlayActivity.getSong(activity) == null) {
        activity.finish();
      } else {
        PlayActivity.setPreviewMode(activity, SongPlayer.PreviewMode.fromIndex(activity.helper.getPreviewMode()));
        PlayActivity.setPlayOrder(activity, SongPlayer.PlayOrder.fromIndex(activity.helper.getPlayOrder()));
        PlayActivity.triggerPlaying(activity);
        PlayActivity.triggerRefreshUi(activity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onServiceDisconnected() {}

}
