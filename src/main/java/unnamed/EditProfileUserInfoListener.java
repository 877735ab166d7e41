package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.EditProfileActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.RetrofitError;

public class EditProfileUserInfoListener implements ApiCallback.ResultHandler {
    final EditProfileActivity activity;

    public EditProfileUserInfoListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data, String s, boolean b) {
        JsonObject obj = data.get("user_info").getAsJsonObject();
        // A new Gson is built for every reply, and the registered adapter governs how the JSON
        // maps onto UserInfo.
        Gson gson = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create();
        UserInfo userInfo = gson.fromJson(obj, UserInfo.class);

        EditProfileActivity.accessBindUser(activity, userInfo);
    }

    @Override
    public void onFailure(RetrofitError retrofitError) {

    }
}
