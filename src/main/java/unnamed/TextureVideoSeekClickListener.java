package unnamed;

import com.lornelio.music.views.TextureVideoView_;

/**
 * Sends seek clicks to the video view's shared handleClick handler.
 */
public class TextureVideoSeekClickListener implements android.view.View.OnClickListener {

    final TextureVideoView_ target;

    public TextureVideoSeekClickListener(TextureVideoView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewClick(view);
    }

}
