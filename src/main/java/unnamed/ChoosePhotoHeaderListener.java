package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.views.CustomHeaderView;

public class ChoosePhotoHeaderListener implements CustomHeaderView.HeaderClickListener {
    final ChoosePhotoActivity activity;

    public ChoosePhotoHeaderListener(ChoosePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    /**
     * The right header button asks the activity to save the cropped photo.
     */
    @Override
    public void onRightClick() {
        activity.saveCroppedPhoto();
    }
}
