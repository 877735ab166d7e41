/*
 * Runs the WeChat authorisation for an account bind, tagging it so that its answer can be told
 * apart from a sign-in.
 */
package unnamed;

import com.lornelio.music.activities.BindAccountActivity;

/**
 * WeChat authorisation for binding the account to the signed-in user. Its answer is tagged
 * "wxBindResp"; the code comes back as a WechatSucEvent to BindAccountActivity, which hands it to
 * handleCode.
 */
public class WechatAuth extends WechatLogin {

    public WechatAuth(BindAccountActivity activity, RequestParamsCallback callback) {
        // "wxBindResp" starts the request's transaction, where a sign-in uses "wxSendAuthCode".
        super(activity, callback, "wxBindResp");
    }

    public void handleCode(String code) {
        // Turns the code into request params exactly as a sign-in does.
        loginWithCode(code);
    }
}
