/*
 * Tied to one fragment at construction; FullSongDetailAtClickListener calls the same onClick, so
 * the fragment must use the view to tell them apart.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public
class FullSongDetailBackClickListener implements View.OnClickListener {
	final FullSongDetailFragment_ fragment;

	public FullSongDetailBackClickListener(FullSongDetailFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Passes the clicked view to the fragment's single onClick.
		fragment.onClick(view);
	}
}
