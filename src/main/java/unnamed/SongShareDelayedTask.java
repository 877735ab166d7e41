/*
 * Runnable posted by SongSharePopup.shareAfterDelay. When it runs later, it calls shareSongImage
 * with the song and anchor view captured at the time the save-picture button was tapped.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.models.Song;

final class SongShareDelayedTask implements Runnable {

	private final SongSharePopup that;
	private final Song song;
	private final View parentView;
	
	private SongShareDelayedTask(SongSharePopup that, Song song, View parentView) {
		this.that = that;
		this.song = song;
		this.parentView = parentView;
	}
	
	public static Runnable create(SongSharePopup that, Song song, View parentView) {
		return new SongShareDelayedTask(that, song, parentView);
	}
	
	@Override
	public void run() {
		that.shareSongImage(song, parentView);
	}
}
