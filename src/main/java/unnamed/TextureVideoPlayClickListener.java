package unnamed;

import com.lornelio.music.views.TextureVideoView_;

/**
 * Sends play button clicks to the video view's shared onViewClick handler.
 */
public class TextureVideoPlayClickListener implements android.view.View.OnClickListener {

    final TextureVideoView_ target;

    public TextureVideoPlayClickListener(TextureVideoView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewClick(view);
    }

}
