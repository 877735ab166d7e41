package unnamed;

import android.media.MediaPlayer;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * A reified functor implement {@link android.media.MediaPlayer.OnPreparedListener} that invokes {@link com.lornelio.music.fragments.EditSongFragment#handlePrepared(android.media.MediaPlayer)}
 *
 * @see com.lornelio.music.fragments.EditSongFragment
 */
public final class EditSongPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * The singleton instance of {@link EditSongPreparedListener}.
     */
    private final static EditSongPreparedListener INSTANCE = new EditSongPreparedListener();

    /**
     * Private constructor for singleton instances.
     */
    private EditSongPreparedListener() {
    }

    /**
     * Returns a reference to a reified functor implement  {@link android.media.MediaPlayer.OnPreparedListener} that invokes {@link com.lornelio.music.fragments.EditSongFragment#handlePrepared(android.media.MediaPlayer)}.
     *
     * @return a reference to the reified functor, never {@code null}
     */
    public static MediaPlayer.OnPreparedListener getInstance() {
        // One shared instance can serve every player because this listener holds no state and
        // handlePrepared receives only the MediaPlayer.
        return INSTANCE;
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.EditSongFragment#handlePrepared(android.media.MediaPlayer)}.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        {
            // No fragment is bound here, so the handler must work from the prepared player alone.
            EditSongFragment.handlePrepared(mp);
        }

    }
}
