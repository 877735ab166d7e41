package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * A reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#refreshPlayButton(com.lornelio.music.fragments.EditSongFragment)}
 *
 * @see com.lornelio.music.fragments.EditSongFragment
 */
public final class EditSongPlayButtonTask implements Runnable {

    /**
     * A reference to the instance of EditSongFragment given at construction time.
     */
    private final EditSongFragment fragment;

    /**
     * Constructs a {@link EditSongPlayButtonTask} instance with the given parameters.
     *
     * @param fragment the reference to the instance of EditSongFragment
     */
    private EditSongPlayButtonTask(final EditSongFragment fragment) {
        // No null check: a null fragment reaches refreshPlayButton unchanged when the task runs.
        this.fragment = fragment;
    }

    /**
     * Creates a reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#refreshPlayButton(com.lornelio.music.fragments.EditSongFragment)}
     *
     * @param fragment the reference to the instance of EditSongFragment
     * @return a reference to the reified functor, never {@code null}
     */
    public static Runnable create(final EditSongFragment fragment) {
        // A fresh instance on every call; a handler can only cancel this task through the exact
        // reference returned here.
        return new EditSongPlayButtonTask(fragment);
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.EditSongFragment#refreshPlayButton(com.lornelio.music.fragments.EditSongFragment)}
     */
    @Override
    public void run() {
        {
            // The helper is static, so the fragment bound at creation is passed as an argument.
            EditSongFragment.refreshPlayButton(this.fragment);
        }

    }
}
