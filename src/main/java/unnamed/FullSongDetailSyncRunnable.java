package unnamed;

import com.lornelio.music.fragments.FullSongDetailFragment;

/**
 * A reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.FullSongDetailFragment#syncPlayStatusFor(com.lornelio.music.fragments.FullSongDetailFragment)}
 *
 * @see com.lornelio.music.fragments.FullSongDetailFragment
 */
public final class FullSongDetailSyncRunnable implements Runnable {

    /**
     * A reference to the instance of FullSongDetailFragment given at construction time.
     */
    private final FullSongDetailFragment fragment;

    /**
     * Constructs a {@link FullSongDetailSyncRunnable} instance with the given parameters.
     *
     * @param fragment the reference to the instance of FullSongDetailFragment
     */
    private FullSongDetailSyncRunnable(final FullSongDetailFragment fragment) {
        // The fragment is stored without a null check and reaches syncPlayStatusFor unchanged.
        this.fragment = fragment;
    }

    /**
     * Creates a reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.FullSongDetailFragment#syncPlayStatusFor(com.lornelio.music.fragments.FullSongDetailFragment)}
     *
     * @param fragment the reference to the instance of FullSongDetailFragment
     * @return a reference to the reified functor, never {@code null}
     */
    public static Runnable create(final FullSongDetailFragment fragment) {
        // Every call returns a new instance; removing a posted task from a handler needs this
        // exact reference.
        return new FullSongDetailSyncRunnable(fragment);
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.FullSongDetailFragment#syncPlayStatusFor(com.lornelio.music.fragments.FullSongDetailFragment)}
     */
    @Override
    public void run() {
        {
            // The helper is static, so the fragment bound at creation is passed explicitly each
            // time the task runs.
            this.fragment.syncPlayStatus();
        }

    }
}
