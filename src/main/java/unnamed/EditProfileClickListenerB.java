package unnamed;

import android.view.View;

import com.lornelio.music.activities.EditProfileActivity_;

/**
 * Forwards the click and its view to EditProfileActivity_.onClick on the bound activity.
 */
public class EditProfileClickListenerB implements View.OnClickListener {
    final EditProfileActivity_ activity;

    public EditProfileClickListenerB(EditProfileActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
