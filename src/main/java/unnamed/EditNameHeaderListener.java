package unnamed;

import com.lornelio.music.activities.EditNameActivity;
import com.lornelio.music.views.CustomHeaderView;

public class EditNameHeaderListener implements CustomHeaderView.HeaderClickListener {
    final EditNameActivity activity;

    public EditNameHeaderListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // The right header button saves through saveFromOutside, with no unchanged-text check in
        // this listener.
        EditNameActivity.accessValidateAndSubmit(activity);
    }
}
