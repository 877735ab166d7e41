/*
 * Creates a Tencent instance and calls login with scope "all"; the anonymous IUiListener turns
 * each outcome into exactly one RequestParamsCallback call, onParamsReady on success and onError
 * on failure, SDK error or cancel.
 */
package unnamed;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in, started on creation. The callback gets platform "qq", pid (the openid),
 * access_token and expires_in.
 */
public class QqLogin {

    static final String APP_ID = "YOUR_QQ_APP_ID";

    final RequestParamsCallback callback;

    public QqLogin(Activity activity, final RequestParamsCallback callback) {
        this.callback = callback;
        Tencent tencent = Tencent.createInstance(APP_ID, activity);
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = response instanceof JSONObject ? (JSONObject) response : null;
                // A response that is not a JSONObject, a ret other than 0 (a missing ret reads as
                // -1) or an empty openid all count as failure, so onParamsReady only ever gets a
                // non-empty pid.
                if (json == null || json.optInt("ret", -1) != 0 || json.optString("openid").isEmpty()) {
                    callback.onError(new Exception("qq sign-in failed"));
                    return;
                }
                // access_token and expires_in use optString, so absent keys become empty strings
                // rather than failing.
                callback.onParamsReady(new RequestParams()
                        .put("platform", "qq")
                        .put("pid", json.optString("openid"))
                        .put("access_token", json.optString("access_token"))
                        .put("expires_in", json.optString("expires_in")));
            }

            @Override
            public void onError(UiError error) {
                callback.onError(new Exception(error.errorMessage));
            }

            @Override
            public void onCancel() {
                callback.onError(new Exception("qq sign-in cancelled"));
            }
        });
    }
}
