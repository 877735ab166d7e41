/*
 * Binder implementation that looks up the service's SongPlayer on every call and forwards each
 * call to it, mapping some calls onto player methods with other names.
 */
package unnamed;

import com.lornelio.music.core.MusicService;
import com.lornelio.music.models.Song;

import java.util.List;

/**
 * The MusicService binder: every call goes to the service's SongPlayer.
 */
public class MusicServiceStub extends IMusicService.Stub {

    final MusicService service;

    public MusicServiceStub(MusicService service) {
        this.service = service;
    }

    /**
     * Looked up on every call rather than cached, so each call reaches whatever player the service
     * holds at that moment.
     */
    private SongPlayer player() {
        return MusicService.getMusicPlayer(service);
    }

    /**
     * flags is the preview mode and group the play order (SongPlayer.PreviewMode, PlayOrder).
     */
    @Override
    public void setQueue(List<Song> songs, int index, int flags, int group) {
        player().playList(songs, index, flags, group);
    }

    @Override
    public void playAt(int index, long startMills) {
        // Moves to the queue index through the player's playAt.
        player().playAt(index);
    }

    @Override
    public void setSleepTimer(int minutes, long startingTimestamp) {
        player().setSleepTimer(minutes, startingTimestamp);
    }

    @Override
    public int getPosition() {
        Song song = player().getCurrentSong();
        // 0 when no song is current; the long progress is narrowed to int.
        return song != null ? (int) song.progress : 0;
    }

    @Override
    public void pause() {
        player().pause();
    }

    @Override
    public void play() {
        // Play continues the current song through resume rather than starting over.
        player().resume();
    }

    @Override
    public void stop() {
        player().stop();
    }

    @Override
    public void playPrevious() {
        player().playPrevious(true);
    }

    @Override
    public void playNext() {
        player().playNext(true);
    }

    @Override
    public boolean isPlaying() {
        return player().isPlaying();
    }

    /**
     * The song playing keeps playing: the current index moves down when an earlier song goes.
     */
    @Override
    public void removeFromQueue(int index) {
        SongPlayer player = player();
        List<Song> songs = player.getSongs();
        // Out-of-range indexes are ignored. Example, current 3: removing 1 gives current 2;
        // removing 3 keeps 3, now the following song; removing 5 leaves it.
        if (index >= 0 && index < songs.size()) {
            songs.remove(index);
            if (index < player.currentIndex) {
                player.currentIndex -= 1;
            }
        }
    }

    @Override
    public void setShuffle(boolean mode) {
        // Turning shuffle off sets plain order, replacing any order set through setRepeatMode.
        player().setPlayOrder(mode ? SongPlayer.PlayOrder.random.value : SongPlayer.PlayOrder.order.value);
    }

    @Override
    public int getDuration() {
        Song song = player().getCurrentSong();
        return song != null ? (int) song.duration : 0;
    }

    @Override
    public void setRepeatMode(int mode) {
        // Writes the same play-order setting as setShuffle, so whichever runs last wins.
        player().setPlayOrder(mode);
    }

    @Override
    public void setPlayMode(int mode) {
        // The play mode set here is the player's preview mode.
        player().setPreviewMode(mode);
    }

    @Override
    public Song getCurrentSong() {
        return player().getCurrentSong();
    }

    @Override
    public List<Song> getSongs() {
        return player().getSongs();
    }

    @Override
    public int getPreviewMode() {
        return player().getPreviewMode();
    }

    @Override
    public int getPlayOrder() {
        return player().getPlayOrder();
    }

    @Override
    public void setPosition(long millis, boolean keepPlaying) {
        player().setPosition(millis, keepPlaying);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Auto-play maps to the player's keep-playing setting.
        player().setKeepPlaying(autoPlay);
    }
}
