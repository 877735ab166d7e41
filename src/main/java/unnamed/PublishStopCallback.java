/*
 * Service listener that, on connection, clears the application-wide playing flag and then stops
 * playback through the activity's helper; errors are printed and disconnection is ignored.
 */
package unnamed;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.activities.BaseActivity;
import com.lornelio.music.activities.PublishActivity;

public class PublishStopCallback implements BaseActivity.ServiceListener {

  final PublishActivity activity;

  public PublishStopCallback(PublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected() {
    try {
      EnjoyApplication.isMusicPlaying = false;
      activity.helper.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onServiceDisconnected() {}

}
