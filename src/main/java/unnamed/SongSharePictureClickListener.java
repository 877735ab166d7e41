/*
 * Click listener for the save-picture button in the song share menu. It captures the popup, song
 * and anchor view when the menu is built, and on a tap passes them to shareAfterDelay together
 * with the tapped view.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.models.Song;

final class SongSharePictureClickListener implements View.OnClickListener {

	private final SongSharePopup that;
	private final Song song;
	private final View parentView;
	
	private SongSharePictureClickListener(SongSharePopup that, Song song, View parentView) {
		this.that = that;
		this.song = song;
		this.parentView = parentView;
	}
	
	public static View.OnClickListener create(SongSharePopup that, Song song, View parentView) {
		return new SongSharePictureClickListener(that, song, parentView);
	}
	
	@Override
	public void onClick(View v) {
		that.shareAfterDelay(song, parentView, v);
	}
}
