/*
 * A Runnable that can only be built through create. Its run calls scrollToBottom on the
 * SongDetailFragment captured at creation.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

public final class SongDetailReloadRunnable implements Runnable {
    private final SongDetailFragment fragment;

    private SongDetailReloadRunnable(SongDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SongDetailFragment fragment) {
        return new SongDetailReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.scrollToBottom();
    }
}
