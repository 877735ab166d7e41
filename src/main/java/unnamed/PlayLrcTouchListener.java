/*
 * Touch listener for the lyrics area that keeps no state beyond one activity. Each event goes with
 * its view to PlayActivity.dispatchLrcTouch, and instances come only from create.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes lyric-area touches to dispatchLrcTouch; its result decides whether the touch is consumed.
 */
public final class PlayLrcTouchListener implements View.OnTouchListener {
  private final PlayActivity activity;

  private PlayLrcTouchListener(PlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(PlayActivity activity) {
    return new PlayLrcTouchListener(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return PlayActivity.dispatchLrcTouch(activity, v, event);
  }
}
