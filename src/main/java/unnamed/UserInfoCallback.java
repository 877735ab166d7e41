package unnamed;

import com.lornelio.music.activities.SettingActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.RetrofitError;

/**
 * Reads the "user_info" object from a successful response and stores the parsed user on the
 * activity.
 */
public class UserInfoCallback implements ApiCallback.ResultHandler {

    final SettingActivity activity;

    public UserInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response, String message, boolean hasMore) {
        JsonObject data = response.b("user_info").m();
        // UserTypeAdapters is registered for UserInfo so that type is parsed with the custom
        // adapter.
        UserInfo _user = new GsonBuilder().a(UserInfo.class, new UserTypeAdapters()).a().a(data, UserInfo.class);
        SettingActivity.setUser(activity, _user);
    }

    /**
     * Failures are ignored, and the activity keeps its current user.
     */
    @Override
    public void onFailure(RetrofitError e) {}
}
