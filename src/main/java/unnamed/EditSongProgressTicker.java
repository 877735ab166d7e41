/*
 * Advances the preview play offset by 50 ms per tick and turns it into a margin across the thumb
 * width. Once the thumb is filled, it pauses.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

public
class EditSongProgressTicker implements Runnable {
	final EditSongFragment fragment;

	public EditSongProgressTicker(EditSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		EditSongFragment.setPlayOffset(fragment, EditSongFragment.getPlayOffset(fragment) + 50);
		// the preview covers 30 seconds of the song
		int marginLeft = (int)( EditSongFragment.getThumbWidth(fragment) * ( (float) EditSongFragment.getPlayOffset(fragment) / 30000.0F) );
		// With a thumb width of 300 and an offset of 15000, the margin is 150, so the ticker is
		// posted again; at 30000 the margin reaches 300 and playback pauses.
		if( marginLeft < EditSongFragment.getThumbWidth(fragment) ) {
			EditSongFragment.getHandler(fragment).postDelayed(EditSongFragment.getPlaybackTicker(fragment), 50);
			EditSongFragment.postSeekUpdate(fragment, Math.round(EditSongFragment.getStartSecond(fragment) + EditSongFragment.getPlayOffset(fragment) / 1000), marginLeft);
		} else {
			EditSongFragment.pauseFromOutside(fragment);
		}
	}
}
