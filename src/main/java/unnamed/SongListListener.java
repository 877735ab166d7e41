package unnamed;

import com.lornelio.music.events.PauseVideoEvent;
import com.lornelio.music.fragments.BaseSongListFragment;
import com.lornelio.music.models.Song;

public class SongListListener implements BaseSongListFragment.OnSongActionListener {
    final BaseSongListFragment fragment;

    public SongListListener(BaseSongListFragment fragment) {
          this.fragment = fragment;
        }

    @Override
    public void onSongPlay(Song song, PreviewMode previewMode, PlayOrder playOrder) {
          // A PauseVideoEvent with position 0 goes to EventBus before playSong runs.
          PauseVideoEvent event = new PauseVideoEvent();
          event.position = 0L;
          EventBus.a().d(event);
          BaseSongListFragment.playSong(this.fragment, song, previewMode, playOrder);
        }

    @Override
    public void onPrimaryAction() {
          // Each of the three actions forwards to the matching static handler on
          // BaseSongListFragment.
          BaseSongListFragment.handlePrimaryAction(this.fragment);
        }

    @Override
    public void onSecondaryAction() {
          BaseSongListFragment.handleSecondaryAction(this.fragment);
        }

    @Override
    public void onTertiaryAction() {
          BaseSongListFragment.handleTertiaryAction(this.fragment);
        }
}
