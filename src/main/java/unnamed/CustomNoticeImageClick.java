/*
 * Tied to one notice view at construction; any view this listener is attached to runs that
 * notice's photo-or-link action, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomNoticeView_;

/**
 * Click listener that calls the notice view's openPhotoOrJumpUrl and ignores the clicked view.
 */
public class CustomNoticeImageClick implements View.OnClickListener {
    final CustomNoticeView_ view;
    public CustomNoticeImageClick(CustomNoticeView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.openPhotoOrJumpUrl();
    }
}
