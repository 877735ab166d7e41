package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public
class EditSongActionCallback implements ShareCallback {
	final EditSongFragment fragment;

	public EditSongActionCallback(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		// Sets the waveform flag; the audio flag is set by EditSongDetailCallback.
		EditSongFragment.setWaveformReady(fragment, true);
		EditSongFragment.startPlaybackIfReady(fragment);
	}

	@Override
	public void onCancel() {

	}
}
