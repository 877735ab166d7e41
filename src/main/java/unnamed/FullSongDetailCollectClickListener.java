/*
 * Click listener bound at construction to one fragment; every click is forwarded with its view, so
 * the fragment can tell which view was clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public
class FullSongDetailCollectClickListener implements View.OnClickListener {
	final FullSongDetailFragment_ fragment;

	public FullSongDetailCollectClickListener(FullSongDetailFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Passes the clicked view to the fragment's single onClick.
		fragment.onClick(view);
	}
}
