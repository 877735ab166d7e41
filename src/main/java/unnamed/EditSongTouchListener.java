/*
 * Touch listener that consumes touch events while the fragment reports its toolbar as visible and
 * lets them through otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

public
class EditSongTouchListener implements View.OnTouchListener {
	final EditSongFragment_ fragment;

	public EditSongTouchListener(EditSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return fragment.isToolbarVisible();
	}
}
