/*
 * Starts Weibo authorisation in its constructor through an SsoHandler and reports the result
 * through RequestParamsCallback. A valid token is stored in prefs first and then sent on as
 * params. An invalid token, an SDK exception and a cancel all reach onError. When the Weibo app
 * answers, the host activity must pass its onActivityResult arguments to handleActivityResult, or
 * the listener is never called.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in, started on creation. The token is kept in the pref "weibo_access_token" (Weibo
 * shares post with it), and the callback gets platform "weibo", pid (the Weibo uid),
 * access_token and expires_in.
 */
public class WeiboLogin {

    static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    static final String SCOPE = "all";

    final Activity activity;
    final RequestParamsCallback callback;
    /**
     * Kept so that handleActivityResult can give the activity result to the same handler that
     * started the authorisation.
     */
    private final SsoHandler ssoHandler;

    public WeiboLogin(Activity activity, RequestParamsCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // AuthInfo carries the app key, redirect address and scope the authorisation is requested
        // with.
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE));
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                // A token that failed to parse or has already expired is reported as an error, and
                // nothing is stored.
                if (!token.isSessionValid()) {
                    callback.onError(new Exception("weibo token invalid"));
                    return;
                }
                // Stored before the callback runs, so code reached from the callback already finds
                // the token.
                PrefsStore.putString(activity, "weibo_access_token", token.getToken());
                // expires_in is the number of seconds left: an expiry 7,200,000 ms from now gives
                // "7200".
                callback.onParamsReady(new RequestParams()
                        .put("platform", "weibo")
                        .put("pid", token.getUid())
                        .put("access_token", token.getToken())
                        .put("expires_in", String.valueOf((token.getExpiresTime() - System.currentTimeMillis()) / 1000L)));
            }

            @Override
            public void onWeiboException(WeiboException e) {
                callback.onError(e);
            }

            @Override
            public void onCancel() {
                // A cancel reaches the callback as an error too, so callers handle only
                // onParamsReady and onError.
                callback.onError(new Exception("weibo sign-in cancelled"));
            }
        });
    }

    /**
     * The Weibo app's single sign-on answers through the activity's onActivityResult.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
}
