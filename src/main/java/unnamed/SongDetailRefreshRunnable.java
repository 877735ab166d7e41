/*
 * A Runnable that can only be built through create. Its run calls showKeyboard on the
 * SongDetailFragment captured at creation.
 */
package unnamed;

import com.lornelio.music.fragments.SongDetailFragment;

public final class SongDetailRefreshRunnable implements Runnable {
    private final SongDetailFragment fragment;

    private SongDetailRefreshRunnable(SongDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SongDetailFragment fragment) {
        return new SongDetailRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }
}
