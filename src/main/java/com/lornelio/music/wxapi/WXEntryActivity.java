/*
 * Receives WeChat SDK results and turns them into app feedback. onCreate builds the IWXAPI,
 * registers it, passes the launching intent to handleIntent with this activity as the handler, and
 * then finishes. onNewIntent sends later intents through the same api field. Each response reaches
 * handleResult, which drops responses with no transaction string. Auth transactions post a
 * WechatSucEvent on EventBus; every other transaction is handled as a share, which shows a toast
 * and may post a sticky WXSavePictureEvent.
 */
package com.lornelio.music.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.music.R;
import com.lornelio.music.events.WXSavePictureEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.CommonUtil;
import de.greenrobot.event.EventBus;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    private final static String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must be created and registered here, before handleIntent runs below; onNewIntent
        // reads the same field, so it also depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Android only accepts requestWindowFeature before any content is added to the window, so
        // this call has to stay ahead of anything that builds UI.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        api.handleIntent(getIntent(), this);
        // The activity closes as soon as the launching intent has been handed to the SDK, so it
        // never shows a screen of its own.
        finish();
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            default:
                handleResult(resp);
                break;
        }
    }

    /**
     * Handle authorization process results
     */
    private void handleAuthResult(int errCode, SendAuth.Resp authResp) {
        // Only ERR_OK carries a usable code, which is sent on with state and transaction. If
        // posting throws, the stack trace is printed and the failure toast is shown; any other
        // errCode shows the same toast.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            try {
                EventBus.getDefault().post(new WechatSucEvent(authResp.code, authResp.state, authResp.transaction));
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.showToast(R.string.login_failure);
            }
        } else {
            CommonUtil.showToast(R.string.login_failure);
        }
    }

    private void handleShareResult(String transaction, int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            CommonUtil.showToast(R.string.wechat_share_suc);
            // The sticky post keeps the event stored in EventBus, so a subscriber that registers
            // after this activity has finished still receives it. Only a successful share whose
            // transaction contains "savePicture" posts it.
            if (transaction.contains("savePicture")) {
                EventBus.getDefault().postSticky(new WXSavePictureEvent(transaction));
            }
        }
        // Codes other than ERR_OK and ERR_USER_CANCEL end here without any toast.
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            CommonUtil.showToast(R.string.wechat_share_cancel);
        }
    }

    /**
     * Handle callbacks results from Wechat client
     */
    private void handleResult(BaseResp resp) {
        // A response whose transaction is null is ignored, so it produces no toast and no event.
        if (resp.transaction != null) {
            String transaction = resp.transaction;
            int errCode = resp.errCode;
            // The choice rests on substrings. For example, a transaction containing "wxBindResp"
            // takes the auth path and the response is cast to SendAuth.Resp; any other text goes
            // to the share handler.
            if (transaction.contains("wxSendAuthCode") || transaction.contains("wxBindResp")) {
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                handleAuthResult(errCode, authResp);

            } else {
                handleShareResult(transaction, errCode);
            }
        }
    }
}
