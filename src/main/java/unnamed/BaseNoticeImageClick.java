/*
 * Holds one BaseNoticeView_ for its lifetime and turns every image click into openPhotoOrJumpUrl
 * on it.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.views.BaseNoticeView_;

/**
 * Click listener that calls the notice view's openPhotoOrJumpUrl and ignores the clicked view.
 */
public class BaseNoticeImageClick implements View.OnClickListener {
    final BaseNoticeView_ view;
    public BaseNoticeImageClick(BaseNoticeView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the notice view; the parameter of the same name is the clicked view.
        this.view.openPhotoOrJumpUrl();
    }
}
