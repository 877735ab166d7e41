/*
 * Result handler for a user info request made by SettingActivity: on success it parses the
 * "user_info" object into a UserInfo with UserTypeAdapters registered, stores it in activity.user
 * and then displays it. Failures are ignored.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.SettingActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.RetrofitError;

public class UserInfoCallback implements ApiCallback.ResultHandler {

    final SettingActivity activity;

    public UserInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response, String message, boolean hasMore) {
        JsonObject data = response.get("user_info").getAsJsonObject();
        // A fresh Gson is built for each response so that UserTypeAdapters handles the UserInfo
        // parsing.
        UserInfo _user = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create().fromJson(data, UserInfo.class);
        activity.user = _user;
        activity.displayUser(_user);
    }

    @Override
    public void onFailure(RetrofitError e) {}
}
