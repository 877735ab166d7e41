package unnamed;

import android.text.TextUtils;

import com.lornelio.music.activities.FeedbackActivity;
import com.lornelio.music.views.CustomHeaderView;

public class FeedbackHeaderListener implements CustomHeaderView.HeaderClickListener {
    final FeedbackActivity activity;

    public FeedbackHeaderListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        String content = activity.getContent();
        // Null or zero-length content submits nothing; whitespace-only text still passes this
        // check.
        if (!TextUtils.isEmpty(content)) {
            activity.submitFeedback();
        }
    }
}
