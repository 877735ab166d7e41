/*
 * Gesture callbacks for the play screen header. In song preview mode, a tap hides the lyrics view,
 * empties the lyric lines, hands the empty list to the adapter and requests lyrics again. A fling
 * passes its horizontal velocity to triggerSwitchTrack, and scrolls are claimed without action.
 * Show-press and long-press do nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.activities.PlayActivity;

public class PlayHeaderGestureListener implements GestureDetector.OnGestureListener {

  final PlayActivity activity;

  public PlayHeaderGestureListener(PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onDown(MotionEvent event) {
    // Returning true here is needed for the detector to deliver later tap and fling callbacks.
    return true;
  }

  @Override
  public void onShowPress(MotionEvent event) {}

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    // Taps reload lyrics only in song mode: hide the view, empty the lines, push the empty list,
    // then request again.
    if (PlayActivity.getPreviewMode(activity) == SongPlayer.PreviewMode.song) {
      PlayActivity.applyLrcView(activity, false);
      PlayActivity.getLrcLines(activity).clear();
      PlayActivity.getAdapter(activity).setLines(PlayActivity.getLrcLines(activity));
      PlayActivity.triggerSendRequest(activity);
    }
    // True is returned in every mode, so a tap outside song mode is consumed too.
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // The scroll is claimed but not acted on.
    return true;
  }

  @Override
  public void onLongPress(MotionEvent event) {}

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Only horizontal velocity moves the progress; vertical velocity is ignored.
    PlayActivity.triggerSwitchTrack(activity, velocityX);
    return true;
  }

}
