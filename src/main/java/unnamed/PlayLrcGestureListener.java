/*
 * Only onSingleTapUp is overridden: it calls applyLrcView with true and returns true. Every other
 * callback keeps the SimpleOnGestureListener default, which returns false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.activities.PlayActivity;

/**
 * Gesture listener of the lyrics list. A tap hides the lyrics and shows the play page again;
 * other gestures are left to the list so it still scrolls.
 */
public class PlayLrcGestureListener extends GestureDetector.SimpleOnGestureListener {

  final PlayActivity activity;

  public PlayLrcGestureListener(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    PlayActivity.applyLrcView(activity, true);
    return true;
  }
}
