/*
 * Turns playback broadcasts into song-state events. The broadcast's action sets the play status
 * and the global isMusicPlaying flag, and for play, pause and resume it refreshes the fragment's
 * header play indicator. If the intent carries a song, a RefreshSongStateEvent with that song, the
 * status and the application's preview mode is posted on EventBus.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.events.RefreshSongStateEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import de.greenrobot.event.EventBus;

public class SongStateReceiver extends BroadcastReceiver {
    final BaseSongListFragment fragment;

    public SongStateReceiver(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Song song = (Song) intent.getParcelableExtra("song");
        Song.PlayStatus songState = null;
        // The action must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (intent.getAction()) {
            // Loading sets the state without calling refreshHeaderPlayIndicator; the other three known actions
            // refresh.
            case "com.lornelio.music.music_loading":
                songState = Song.PlayStatus.loading;
                break;
            case "com.lornelio.music.music_play":
                EnjoyApplication.isMusicPlaying = true;
                songState = Song.PlayStatus.play;
                this.fragment.refreshHeaderPlayIndicator();
                break;
            case "com.lornelio.music.music_pause":
                // Only pause clears isMusicPlaying; loading leaves the flag as it was.
                EnjoyApplication.isMusicPlaying = false;
                songState = Song.PlayStatus.pause;
                this.fragment.refreshHeaderPlayIndicator();
                break;
            case "com.lornelio.music.music_resume":
                songState = Song.PlayStatus.play;
                EnjoyApplication.isMusicPlaying = true;
                this.fragment.refreshHeaderPlayIndicator();
                break;
            // An unknown action leaves songState null and changes no flag, yet an event is still
            // posted below if a song is present.
            default:
                break;
        }
        // Without a song extra no event is posted, though the flag and indicator changes above
        // still apply.
        if (song != null) {
            RefreshSongStateEvent event = new RefreshSongStateEvent();
            event.song = song;
            event.songState = songState;
            event.previewMode = EnjoyApplication.previewMode;
            EventBus.getDefault().post(event);
        }
    }
}
