package unnamed;

import com.lornelio.music.activities.EditDescriptionActivity;
import com.lornelio.music.views.CustomHeaderView;

public class EditDescriptionHeaderListener implements CustomHeaderView.HeaderClickListener {
    final EditDescriptionActivity activity;

    public EditDescriptionHeaderListener(EditDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // equals is called on the input, so the read input must be non-null; a null stored
        // description counts as changed.
        if (!EditDescriptionActivity.accessReadInput(activity).equals(activity.description)) {
            EditDescriptionActivity.accessSubmitDescription(activity);
        }
    }
}
