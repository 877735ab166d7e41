/*
 * Binds a Weibo account by running the same authorisation and token handling as a Weibo sign-in.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;

/**
 * Weibo authorisation for binding the account to the signed-in user; the same flow as a Weibo
 * sign-in.
 */
public class WeiboAuth extends WeiboLogin {

    public WeiboAuth(BindAccountActivity activity, RequestParamsCallback callback) {
        super(activity, callback);
    }
}
