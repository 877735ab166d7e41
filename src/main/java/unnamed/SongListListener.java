/*
 * Bridges song-list actions to BaseSongListFragment's static helpers. Playing a song first posts a
 * video pause through EventBus, the pre-action hook updates the playback queue, and pause and
 * resume map to the list-playback start and player-resume helpers respectively.
 */
package unnamed;

import com.lornelio.music.events.PauseVideoEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;
import de.greenrobot.event.EventBus;

import unnamed.SongPlayer.PlayOrder;
import unnamed.SongPlayer.PreviewMode;

public class SongListListener implements BaseSongListFragment.SongListListener {
    final BaseSongListFragment fragment;

    public SongListListener(BaseSongListFragment fragment) {
          this.fragment = fragment;
        }

    @Override
    public void onSongPlay(Song song, PreviewMode previewMode, PlayOrder playOrder) {
          // A PauseVideoEvent for no video (id 0) goes to EventBus before playSong runs.
          PauseVideoEvent event = new PauseVideoEvent();
          event.playingVideoId = 0L;
          EventBus.getDefault().post(event);
          BaseSongListFragment.runPlaySong(this.fragment, song, previewMode, playOrder);
        }

    @Override
    public void onBeforeAction() {
          // onBeforeAction only refreshes the playback queue; it posts no events and starts no
          // playback.
          BaseSongListFragment.runUpdatePlaybackQueue(this.fragment);
        }

    @Override
    public void pause() {
          BaseSongListFragment.runStartListPlayback(this.fragment);
        }

    @Override
    public void resume() {
          BaseSongListFragment.runResumePlayer(this.fragment);
        }
}
