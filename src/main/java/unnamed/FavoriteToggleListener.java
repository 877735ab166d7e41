package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;

public
class FavoriteToggleListener implements ConfirmDialog2.ConfirmListener {
	final FullSongDetailFragment fragment;

	public FavoriteToggleListener(FullSongDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onToggle() {
		// Flips only the local flag and the button state; this listener sends no request.
		FullSongDetailFragment.getSong(fragment).isCollected = !FullSongDetailFragment.getSong(fragment).isCollected;
		fragment.collectButton.setSelected(FullSongDetailFragment.getSong(fragment).isCollected);
	}

	@Override
	public void onDismiss() {

	}
}
