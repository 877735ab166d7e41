/*
 * Tied to one notice view at construction; any view this listener is attached to opens that
 * notice's user profile, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomNoticeView_;

/**
 * Click listener that calls the notice view's openUserProfile and ignores the clicked view.
 */
public class CustomNoticeAvatarClick implements View.OnClickListener {
    final CustomNoticeView_ view;
    public CustomNoticeAvatarClick(CustomNoticeView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.openUserProfile();
    }
}
