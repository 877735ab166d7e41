/*
 * Confirm handler that flips the song's collected flag and mirrors it on the collect button's
 * selected state; cancelling leaves both unchanged.
 */
package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;

public
class FavoriteToggleListener implements ConfirmDialog2.ConfirmListener {
	final FullSongDetailFragment fragment;

	public FavoriteToggleListener(FullSongDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.song.isCollected = !fragment.song.isCollected;
		fragment.collectButton.setSelected(fragment.song.isCollected);
	}

	@Override
	public void onCancel() {

	}
}
