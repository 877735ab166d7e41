/*
 * Ignores which view was clicked; every click runs the fragment's onChangeAlbumClick, so one
 * instance can serve several views alike.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Every click on the attached view goes to onChangeAlbumClick.
 */
public
class EditSongChangeAlbumClickListener implements View.OnClickListener {
	final EditSongFragment_ fragment;

	public EditSongChangeAlbumClickListener(EditSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onChangeAlbumClick();
	}
}
