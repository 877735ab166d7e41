/*
 * Retrofit callback for SettingActivity that reacts only to the response body: when its "code"
 * field is 2000, the session is logged out and the login route opened. Failures are ignored.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.lornelio.music.activities.SettingActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResultCallback implements Callback {

    final SettingActivity activity;

    public ResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleResult((JsonElement) o, response);
    }

    public void handleResult(JsonElement apiResponse, Response response) {
        // A body that is not an object or lacks "code" throws here; the exception is only printed
        // and nothing else happens.
        try {
            if (apiResponse.getAsJsonObject().get("code").getAsInt() == 2000) { // 需要重新登录
                UserSession.logout(activity);
                UriRouter.route(activity, LoginRoute.buildUri());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
