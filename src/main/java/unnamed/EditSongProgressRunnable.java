package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

/**
 * A reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#showTimeLabelAt(com.lornelio.music.fragments.EditSongFragment, int, int)}
 *
 * @see com.lornelio.music.fragments.EditSongFragment
 */
public final class EditSongProgressRunnable implements Runnable {

    /**
     * A reference to the instance of EditSongFragment given at construction time.
     */
    private final EditSongFragment fragment;

    /**
     * The value of parameter progress.
     */
    private final int progress;

    /**
     * The value of parameter duration.
     */
    private final int duration;

    /**
     * Constructs a {@link EditSongProgressRunnable} instance with the given parameters.
     *
     * @param fragment the reference to the instance of EditSongFragment
     * @param progress the value of parameter progress
     * @param duration the value of parameter duration
     */
    private EditSongProgressRunnable(final EditSongFragment fragment, final int progress, final int duration) {
        this.fragment = fragment;
        // Progress and duration are fixed when the task is built, so the label shows the values
        // from posting time, not from when the task runs.
        this.progress = progress;
        // Both values are stored unchecked; a zero or negative duration is forwarded as is.
        this.duration = duration;
    }

    /**
     * Creates a reified functor implement {@link java.lang.Runnable} that invokes {@link com.lornelio.music.fragments.EditSongFragment#showTimeLabelAt(com.lornelio.music.fragments.EditSongFragment, int, int)}
     *
     * @param fragment the reference to the instance of EditSongFragment
     * @param progress the value of parameter progress
     * @param duration the value of parameter duration
     * @return a reference to the reified functor, never {@code null}
     */
    public static Runnable create(final EditSongFragment fragment, final int progress, final int duration) {
        // Each call creates a new task, so posting several in a row queues several label updates
        // with their own captured values.
        return new EditSongProgressRunnable(fragment, progress, duration);
    }

    /**
     * Invokes {@link com.lornelio.music.fragments.EditSongFragment#showTimeLabelAt(com.lornelio.music.fragments.EditSongFragment, int, int)}
     */
    @Override
    public void run() {
        {
            // All three captured values are forwarded in creation order.
            EditSongFragment.showTimeLabelAt(this.fragment, this.progress, this.duration);
        }

    }
}
