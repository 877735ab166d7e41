package unnamed;

import com.google.gson.JsonObject;
import com.lornelio.music.R;
import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.events.UpdateProfileEvent;
import de.greenrobot.event.EventBus;

public class EditProfileAvatarListener implements ImageUploader.UploadCallback {
    final EditProfileActivity activity;

    public EditProfileAvatarListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The avatar is taken from the upload result's "avatar" entry and stored first, then
        // showUser, the event and the message follow in that order.
        EditProfileActivity.accessUser(activity).avatar = object.get("avatar").getAsString();
        EditProfileActivity.accessBindUser(activity, EditProfileActivity.accessUser(activity));

        UpdateProfileEvent event = new UpdateProfileEvent();
        event.profile = EditProfileActivity.accessUser(activity);
        EventBus.getDefault().post(event);

        String msg = activity.getString(R.string.update_avatar_suc);
        EditProfileActivity.accessShowToast(activity, msg);
    }

    @Override
    public void onFailure() {

    }
}
