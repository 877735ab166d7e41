/*
 * Keeps the video view it was built for and forwards every click on the playing surface, with the
 * clicked view, to onViewClick.
 */
package unnamed;

import com.lornelio.music.views.TextureVideoView_;

/**
 * Sends clicks on the playing video to the video view's shared onViewClick handler.
 */
public class TextureVideoSurfaceClickListener implements android.view.View.OnClickListener {

    final TextureVideoView_ target;

    public TextureVideoSurfaceClickListener(TextureVideoView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewClick(view);
    }

}
