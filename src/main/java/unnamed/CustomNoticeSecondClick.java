package unnamed;

import android.view.View;

import com.lornelio.music.views.CustomNoticeView_;

/**
 * Click listener that calls the notice view's handleSecondClick and ignores the clicked view.
 */
public class CustomNoticeSecondClick implements View.OnClickListener {
    final CustomNoticeView_ view;
    public CustomNoticeSecondClick(CustomNoticeView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.openUserProfile();
    }
}
