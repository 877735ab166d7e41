/*
 * Gesture listener that passes the horizontal fling velocity to the edit fragment's scroll handler
 * and reports each fling as consumed; vertical velocity is ignored.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lornelio.music.fragments.EditSongFragment;

public
class EditSongFlingListener extends GestureDetector.SimpleOnGestureListener {
	final EditSongFragment fragment;

	public EditSongFlingListener(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		fragment.onScroll(velocityX);
		return true;
	}
}
