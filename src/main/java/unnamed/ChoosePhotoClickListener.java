/*
 * Forwards every click on the view it is attached to to the activity's onRotateClick, passing the
 * clicked view along.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.ChoosePhotoActivity_;

public class ChoosePhotoClickListener implements View.OnClickListener {
    final ChoosePhotoActivity_ activity;

    public ChoosePhotoClickListener(ChoosePhotoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRotateClick(view);
    }
}
