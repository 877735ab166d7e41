/*
 * Lets TextureVideoView.runPrepare be posted as a Runnable: create binds one view, and each run
 * calls runPrepare on it.
 */
package unnamed;

import com.lornelio.music.views.TextureVideoView;

public final class TextureVideoPrepareRunnable implements Runnable{

    private final TextureVideoView view;


    public static Runnable create(TextureVideoView view) {
        return new TextureVideoPrepareRunnable(view);
    }

    private TextureVideoPrepareRunnable(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        TextureVideoView.runPrepare(view);
    }

}
