/*
 * Click listener that keeps one fragment, set at construction, and forwards each click and its
 * view to that fragment without any checks of its own.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.fragments.FullSongDetailFragment_;

public
class FullSongDetailCollectTabClickListener implements View.OnClickListener {
	final FullSongDetailFragment_ fragment;

	public FullSongDetailCollectTabClickListener(FullSongDetailFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Passes the clicked view to the fragment's single onClick.
		fragment.onClick(view);
	}
}
