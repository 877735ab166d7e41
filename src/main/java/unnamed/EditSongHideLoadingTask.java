package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * A reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#hideLoadingViews(com.lornelio.music.fragments.EditSongFragment)}
 *
 * @see com.lornelio.music.fragments.EditSongFragment
 */
public final class EditSongHideLoadingTask implements Runnable {

    /**
     * A reference to the instance of EditSongFragment given at construction time.
     */
    private final EditSongFragment fragment;

    /**
     * Constructs a {@link EditSongHideLoadingTask} instance with the given parameters.
     *
     * @param fragment the reference to the instance of EditSongFragment
     */
    private EditSongHideLoadingTask(final EditSongFragment fragment) {
        // The fragment is not checked for null here; run() passes whatever was given straight to
        // the static helper.
        this.fragment = fragment;
    }

    /**
     * Creates a reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#hideLoadingViews(com.lornelio.music.fragments.EditSongFragment)}
     *
     * @param fragment the reference to the instance of EditSongFragment
     * @return a reference to the reified functor, never {@code null}
     */
    public static Runnable create(final EditSongFragment fragment) {
        // Each call builds a new instance, so two calls never return the same object; keep the
        // returned reference to remove or compare a posted task.
        return new EditSongHideLoadingTask(fragment);
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.EditSongFragment#hideLoadingViews(com.lornelio.music.fragments.EditSongFragment)}
     */
    @Override
    public void run() {
        {
            // The fragment is handed in explicitly because the helper is static.
            EditSongFragment.hideLoadingViews(this.fragment);
        }

    }
}
