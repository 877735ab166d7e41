/*
 * Download callback that first marks the edit fragment's waveform as ready and then tries to start
 * playback; a failed download changes nothing.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public
class EditSongActionCallback implements DownloadCallback {
	final EditSongFragment fragment;

	public EditSongActionCallback(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		EditSongFragment.setWaveformReady(fragment, true);
		EditSongFragment.startPlaybackIfReady(fragment);
	}

	@Override
	public void onFailure() {

	}
}
