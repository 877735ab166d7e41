/*
 * Asks WeChat for a sign-in code as soon as it is constructed, then turns the code it is later
 * handed into request params. The constructor registers the app, checks that WeChat is installed
 * and sends a SendAuth request whose transaction starts with a tag. loginWithCode is called from
 * outside once the code has come back, and the callback is told of success or failure.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in. Creating it asks WeChat for an authorisation; the code comes back through
 * WXEntryActivity as a WechatSucEvent, whose receiver hands it to loginWithCode. The callback then
 * gets platform "wechat" and the code.
 */
public class WechatLogin {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    final RequestParamsCallback callback;

    public WechatLogin(Activity activity, RequestParamsCallback callback) {
        // WXEntryActivity treats a transaction holding "wxSendAuthCode" as a sign-in answer.
        this(activity, callback, "wxSendAuthCode");
    }

    WechatLogin(Activity activity, RequestParamsCallback callback, String transactionTag) {
        this.callback = callback;
        // The last argument asks the WeChat SDK to check the app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        // Without WeChat installed, the callback gets an error and no request is sent, though the
        // object is still built.
        if (!api.isWXAppInstalled()) {
            callback.onError(new Exception("wechat not installed"));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "enjoy";
        // Tag plus the current time in ms, for example "wxSendAuthCode" followed by the
        // millisecond count, so each request has its own transaction.
        req.transaction = transactionTag + System.currentTimeMillis();
        api.sendReq(req);
    }

    public void loginWithCode(String code) {
        // Gives the callback only the platform name and the code.
        callback.onParamsReady(new RequestParams()
                .put("platform", "wechat")
                .put("code", code));
    }
}
