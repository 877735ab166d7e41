/*
 * Click listener that forwards any click on its view to the fragment's play-click handler.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

public
class EditSongPlayClickListener implements View.OnClickListener {
	final EditSongFragment_ fragment;

	public EditSongPlayClickListener(EditSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onPlayClick();
	}
}
