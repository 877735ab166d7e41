/*
 * Touch listener for the album view that keeps no state beyond one activity. Every event goes,
 * with its view, to PlayActivity.dispatchAlbumTouch, and instances are made only through create.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

/**
 * Routes album touches to dispatchAlbumTouch; the returned boolean tells Android whether the event
 * was consumed.
 */
public final class PlayAlbumTouchListener implements View.OnTouchListener {
  private final PlayActivity activity;

  private PlayAlbumTouchListener(PlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(PlayActivity activity) {
    return new PlayAlbumTouchListener(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return PlayActivity.dispatchAlbumTouch(activity, v, event);
  }
}
