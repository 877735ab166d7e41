/*
 * Touch listener that passes every touch event to the fragment's touch handler, whose boolean
 * result decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

public
class EditSongSeekTouchListener implements View.OnTouchListener {
	final EditSongFragment_ fragment;

	public EditSongSeekTouchListener(EditSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return fragment.handleTouch(motionEvent);
	}
}
