package unnamed;

import android.media.MediaPlayer;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * A reified functor implement {@link android.media.MediaPlayer.OnSeekCompleteListener} that invokes {@link com.lornelio.music.fragments.EditSongFragment#handleSeekComplete(com.lornelio.music.fragments.EditSongFragment, android.media.MediaPlayer)}
 *
 * @see com.lornelio.music.fragments.EditSongFragment
 */
public final class EditSongSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    /**
     * A reference to the instance of EditSongFragment given at construction time.
     */
    private final EditSongFragment fragment;

    /**
     * Constructs a {@link EditSongSeekCompleteListener} instance with the given parameters.
     *
     * @param fragment the reference to the instance of EditSongFragment
     */
    private EditSongSeekCompleteListener(final EditSongFragment fragment) {
        // No null check; the fragment given here is used as is when a seek completes.
        this.fragment = fragment;
    }

    /**
     * Creates a reified functor implement {@link android.media.MediaPlayer.OnSeekCompleteListener} that invokes {@link com.lornelio.music.fragments.EditSongFragment#handleSeekComplete(com.lornelio.music.fragments.EditSongFragment, android.media.MediaPlayer)}
     *
     * @param fragment the reference to the instance of EditSongFragment
     * @return a reference to the reified functor, never {@code null}
     */
    public static MediaPlayer.OnSeekCompleteListener create(final EditSongFragment fragment) {
        // Not a singleton, unlike the prepared listener, because each instance carries its own
        // fragment; every call creates a new object.
        return new EditSongSeekCompleteListener(fragment);
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.EditSongFragment#handleSeekComplete(com.lornelio.music.fragments.EditSongFragment, android.media.MediaPlayer)}.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        {
            // Passes the bound fragment together with the player that finished seeking, so one
            // instance serves exactly one fragment.
            EditSongFragment.handleSeekComplete(this.fragment, mp);
        }

    }
}
