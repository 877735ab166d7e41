package unnamed;

import com.lornelio.music.fragments.VideoDetailFragment;

/**
 * Runnable built through create; when run, it calls VideoDetailFragment.callShowKeyboard on the
 * captured fragment.
 */
public final class VideoDetailRefreshRunnable implements Runnable {
    private final VideoDetailFragment fragment;

    private VideoDetailRefreshRunnable(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VideoDetailFragment fragment) {
        return new VideoDetailRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        VideoDetailFragment.requestKeyboard(fragment);
    }
}
