package unnamed;

import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.RetrofitError;

public class EditProfileUserInfoListener implements ApiCallback.ResultHandler {
    final EditProfileActivity activity;

    public EditProfileUserInfoListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(asc data, String s, boolean b) {
        asc obj = data.b("user_info").m();
        // A new converter is built on every call, with UserTypeAdapters registered for UserInfo;
        // the "user_info" entry must exist in data.
        aro gson = new aru().a(UserInfo.class, new UserTypeAdapters()).a();
        UserInfo userInfo = gson.a(obj, UserInfo.class);

        EditProfileActivity.showUser(activity, userInfo);
    }

    @Override
    public void onFailure(RetrofitError retrofitError) {

    }
}
