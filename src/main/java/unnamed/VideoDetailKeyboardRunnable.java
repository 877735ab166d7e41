/*
 * Wraps a call to VideoDetailFragment.requestKeyboard in a Runnable, so it can be posted to run
 * later on the fragment captured by create().
 */
package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;

/**
 * Runnable built through create; when run, it calls VideoDetailFragment.requestKeyboard on the
 * captured fragment.
 */
public final class VideoDetailKeyboardRunnable implements Runnable {
    private final VideoDetailFragment fragment;

    private VideoDetailKeyboardRunnable(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new Runnable on every call; nothing is shared between them.
     */
    public static Runnable create(VideoDetailFragment fragment) {
        return new VideoDetailKeyboardRunnable(fragment);
    }

    @Override
    public void run() {
        // requestKeyboard is static and takes the fragment as its argument.
        VideoDetailFragment.requestKeyboard(fragment);
    }
}
