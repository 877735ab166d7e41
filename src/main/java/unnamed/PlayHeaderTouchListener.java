/*
 * Touch listener for the header view that keeps no state beyond one activity. Each event goes with
 * its view to PlayActivity.dispatchHeaderTouch, and create is the only way to get one.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes header touches to dispatchHeaderTouch; its boolean result decides whether Android treats
 * the touch as consumed.
 */
public final class PlayHeaderTouchListener implements View.OnTouchListener {
  private final PlayActivity activity;

  private PlayHeaderTouchListener(PlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(PlayActivity activity) {
    return new PlayHeaderTouchListener(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return PlayActivity.dispatchHeaderTouch(activity, v, event);
  }
}
