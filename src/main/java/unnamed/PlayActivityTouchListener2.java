package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes album touches to dispatchAlbumTouch; the returned boolean tells Android whether the event
 * was consumed.
 */
public final class PlayActivityTouchListener2 implements View.OnTouchListener {
  private final PlayActivity activity;

  private PlayActivityTouchListener2(PlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(PlayActivity activity) {
    return new PlayActivityTouchListener2(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return PlayActivity.dispatchAlbumTouch(activity, v, event);
  }
}
