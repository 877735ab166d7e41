/*
 * Click listener holding one video view; every cover click goes to that view's onViewClick
 * together with the clicked view.
 */
package unnamed;

import com.lornelio.music.views.TextureVideoView_;

/**
 * Sends cover clicks to the video view's shared onViewClick handler.
 */
public class TextureVideoCoverClickListener implements android.view.View.OnClickListener {

    final TextureVideoView_ target;

    public TextureVideoCoverClickListener(TextureVideoView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(android.view.View view) {
        target.onViewClick(view);
    }

}
