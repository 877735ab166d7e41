/*
 * Holds one BaseNoticeView_ for its lifetime and turns every avatar click into openUserProfile on
 * it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.BaseNoticeView_;

/**
 * Click listener that calls the notice view's openUserProfile and ignores the clicked view.
 */
public class BaseNoticeAvatarClick implements View.OnClickListener {
    final BaseNoticeView_ view;
    public BaseNoticeAvatarClick(BaseNoticeView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the notice view; the parameter of the same name is the clicked view.
        this.view.openUserProfile();
    }
}
