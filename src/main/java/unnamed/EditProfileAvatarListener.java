package unnamed;

import com.lornelio.music.R;
import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.events.UpdateProfileEvent;

public class EditProfileAvatarListener implements ImageUploader.UploadCallback {
    final EditProfileActivity activity;

    public EditProfileAvatarListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(asc object) {
        // The avatar is taken from the upload result's "avatar" entry and stored first, then
        // showUser, the event and the message follow in that order.
        EditProfileActivity.getUser(activity).avatar = object.b("avatar").c();
        EditProfileActivity.showUser(activity, EditProfileActivity.getUser(activity));

        UpdateProfileEvent event = new UpdateProfileEvent();
        event.profile = EditProfileActivity.getUser(activity);
        bdy.a().d(event);

        String msg = activity.getString(R.string.update_avatar_suc);
        EditProfileActivity.showMessage(activity, msg);
    }

    @Override
    public void onFailure() {

    }
}
