package unnamed;

import com.lornelio.music.views.TextureVideoView_;

/**
 * Sends pause clicks to the video view's shared handleClick handler.
 */
public class TextureVideoPauseClickListener implements android.view.View.OnClickListener {

    final TextureVideoView_ target;

    public TextureVideoPauseClickListener(TextureVideoView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewClick(view);
    }

}
