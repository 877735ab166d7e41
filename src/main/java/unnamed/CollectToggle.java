/*
 * Flips song.isCollected once per reply with code 2000 and does nothing on failure, so after a
 * failure the flag stays as it was before the request.
 */
package unnamed;

import com.lornelio.music.models.Song;

/**
 * Collect request sent from the playback notification. The notification already shows the new
 * state, so only the song's flag follows once the server has accepted it.
 */
public class CollectToggle implements Follow.FollowListener {

    final SongPlayer player;
    final Song song;

    public CollectToggle(SongPlayer player, Song song) {
        this.player = player;
        this.song = song;
    }

    @Override
    public void onSuccess() {
        song.isCollected = !song.isCollected;
    }

    @Override
    public void onFailure() {
    }
}
