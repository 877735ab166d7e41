package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornelio.music.activities.LoginActivity;
import com.lornelio.music.gsonadapters.UserTypeAdapters;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginResponseCallback implements Callback {
    final LoginRequestListener parent;

    LoginResponseCallback(LoginRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public void success(Object apiResponse, Response response) {
        handleResponse((JsonElement) apiResponse, response);
    }

    public void handleResponse(JsonElement result, final Response response) {
        JsonObject obj = result.getAsJsonObject();
        if (obj.get("code").getAsInt() == 2000) {
            // A reply with code 2000 must carry data.user as an object; a missing data or user
            // field throws before anything is saved.
            JsonObject data = obj.get("data").getAsJsonObject();
            JsonObject userObj = data.get("user").getAsJsonObject();

            Gson gson = new GsonBuilder().registerTypeAdapter(UserInfo.class, new UserTypeAdapters()).create();
            UserInfo userInfo = gson.fromJson(userObj, UserInfo.class);
            UserSession.saveLoginUser(parent.activity, userInfo);

            // A pending URI is used only once: it is routed and then cleared, so a URI set before
            // this login opens now, and the next login goes to HomeRoute.
            if (UriRouter.pendingUri != null) {
                UriRouter.route(parent.activity, UriRouter.pendingUri);
                UriRouter.pendingUri = null;
            } else {
                UriRouter.route(parent.activity, HomeRoute.buildUri());
            }
            parent.activity.finish();
        } else {
            parent.activity.showContent();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        parent.activity.showContent();
    }
}
