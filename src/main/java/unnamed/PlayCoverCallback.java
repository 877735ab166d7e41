/*
 * Image callback for the cover: a loaded bitmap is passed to PlayActivity.applyBitmap with the
 * activity's background view as the target, and failures are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lornelio.music.activities.PlayActivity;
import com.lornelio.music.views.RemoteDraweeView;

public class PlayCoverCallback implements RemoteDraweeView.ImageCallback {

  final PlayActivity activity;

  public PlayCoverCallback(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    PlayActivity.applyBitmap(activity, bitmap, activity.background);
  }

  @Override
  public void onFailure() {}

}
