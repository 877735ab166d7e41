/*
 * Both public entry points turn their listener's two methods into Runnables and share request.
 * request checks the login, then send builds the parameter map, picks the endpoint from
 * user.isFollowed and issues an asynchronous Retrofit call. In the callback, an HTTP success still
 * counts as a failure unless the body carries code 2000.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.TreeMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Follows or unfollows a user through the userRelation endpoints: a user not yet followed is
 * followed, a followed one unfollowed. The caller's listener flips the flag once the server has
 * answered code 2000. A guest is sent to login and nothing is requested.
 */
public class FollowManager {

    public static void follow(Context context, UserInfo user, final Follow.FollowListener listener) {
        // The method references evaluate listener at once, so a null listener throws
        // NullPointerException here, before any check or request.
        request(context, user, listener::onSuccess, listener::onFailure);
    }

    public static void toggleFollow(Context context, UserInfo user, final ConfirmDialog2.ConfirmListener listener) {
        request(context, user, listener::onConfirm, listener::onCancel);
    }

    private static void request(Context context, UserInfo user, final Runnable done, final Runnable failed) {
        // When this returns true, the method returns without calling either Runnable, so the
        // caller's listener never hears back.
        if (UserSession.checkLoginOrNavigate(context)) {
            return;
        }
        send(user, new Callback<JsonElement>() {
            @Override
            public void success(JsonElement response, Response raw) {
                // A transport success alone is not enough; the body's code decides which Runnable
                // runs.
                if (isSuccess(response)) {
                    done.run();
                } else {
                    failed.run();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                failed.run();
            }
        });
    }

    private static void send(UserInfo user, Callback<JsonElement> callback) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        // The same map, holding the current user's uid and the target's follow_uid, goes both to
        // the API factory and to the call itself.
        params.put("uid", UserSession.getUserIdString());
        params.put("follow_uid", String.valueOf(user.id));
        UserApi api = ApiFactory.createUserApi(params);
        // The endpoint follows the current flag: a user with isFollowed true gets unfollow,
        // otherwise follow; the flag itself is not changed here.
        if (user.isFollowed) {
            api.unfollow(params, callback);
        } else {
            api.follow(params, callback);
        }
    }

    static boolean isSuccess(JsonElement response) {
        if (response == null || !response.isJsonObject()) {
            return false;
        }
        JsonObject json = response.getAsJsonObject();
        // For example {"code":2000} gives true, while {"code":4001}, a body with no code, or a
        // JSON array gives false.
        return json.has("code") && json.get("code").getAsInt() == 2000;
    }
}
