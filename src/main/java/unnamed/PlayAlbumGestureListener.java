/*
 * Gesture callbacks for the album area of the play screen. A single tap starts or stops music
 * depending on the pause button's visibility, and a fling passes its horizontal velocity to
 * triggerSwitchTrack. Scrolls are consumed without any action, and show-press and long-press do
 * nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.activities.PlayActivity;

public class PlayAlbumGestureListener implements GestureDetector.OnGestureListener {

  /**
   * onSingleTapUp reads pauseBtn directly from this activity.
   */
  final PlayActivity activity;

  public PlayAlbumGestureListener(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Must return true, or the detector delivers no tap or fling to this listener.
    return true;
  }

  @Override
  public void onShowPress(MotionEvent e) {}

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    try {
      // A visible pause button triggers start, a hidden one triggers stop; any exception is only
      // logged.
      if (activity.pauseBtn.getVisibility() == View.VISIBLE) {
        PlayActivity.triggerStartMusic(activity);
      } else {
        PlayActivity.triggerStopMusic(activity);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Returning true claims the scroll even though nothing happens, so the gesture is not passed on
   * from here.
   */
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {}

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Flings change progress by horizontal velocity, as in the other gesture listener.
    PlayActivity.triggerSwitchTrack(activity, velocityX);
    return true;
  }

}
