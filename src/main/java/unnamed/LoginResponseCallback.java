package unnamed;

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
        handleResponse((arz) apiResponse, response);
    }

    public void handleResponse(arz result, final Response response) {
        asc obj = result.m();
        // Any code other than 2000 saves no user, routes nowhere and keeps the screen open.
        if (obj.b("code").g() == 2000) {
            asc data = obj.b("data").m();
            asc userObj = data.b("user").m();

            aro gson = new aru().a(UserInfo.class, new UserTypeAdapters()).a();
            UserInfo userInfo = gson.a(userObj, UserInfo.class);
            // The user is saved before any routing happens.
            UserSession.saveLoginUser(parent.activity, userInfo);

            // A pending URI takes priority over the home route and is cleared after routing, so it
            // is used only once.
            if (UriRouter.pendingUri != null) {
                UriRouter.route(parent.activity, UriRouter.pendingUri);
                UriRouter.pendingUri = null;
            } else {
                UriRouter.route(parent.activity, HomeRoute.buildUri());
            }
            // finish runs after routing on both branches.
            parent.activity.finish();
        }
    }

    /**
     * A failed request shows the content view again.
     */
    @Override
    public void failure(RetrofitError error) {
        LoginActivity.showContentFor(parent.activity);
    }
}
