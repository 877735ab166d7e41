/*
 * Ignores which view was clicked; every click runs the fragment's submitPublish, so one instance
 * can serve several views alike.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.EditSongFragment_;

/**
 * Every click on the attached view goes to submitPublish.
 */
public
class EditSongSubmitClickListener implements View.OnClickListener {
	final EditSongFragment_ fragment;

	public EditSongSubmitClickListener(EditSongFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.submitPublish();
	}
}
