/*
 * Login screen with Weibo, WeChat and QQ options. A button tap creates the helper for that
 * provider, and every helper shares one LoginRequestListener. Close routes home and finishes. A
 * WeChat result arrives as a sticky WechatSucEvent over EventBus, which is registered in
 * setupViews and unregistered in onDestroy. A Weibo result comes back through onActivityResult.
 * showProgress and showContent switch between the form and the spinner.
 */
package com.lornelio.music.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.music.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.CommonUtil;
import de.greenrobot.event.EventBus;
import unnamed.HomeRoute;
import unnamed.QqLogin;
import unnamed.RequestParamsCallback;
import unnamed.UriRouter;
import unnamed.WechatLogin;
import unnamed.WeiboLogin;
import unnamed.LoginRequestListener;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    protected LinearLayout wechatButtonLayout;

    protected ProgressWheel progressWheel;

    protected RelativeLayout container;

    protected ImageView closeButton;

    private WeiboLogin weiboLogin;
    private WechatLogin wechatLogin;
    private QqLogin qqLogin;
    /**
     * Built once in the constructor and passed to every login helper, so all three providers
     * report results to the same listener.
     */
    private RequestParamsCallback loginListener;

    public LoginActivity() {
        loginListener = new LoginRequestListener(this);
    }

    protected void setupViews() {
        applyMiuiStatusBarStyle();
        // The WeChat option is shown only when CommonUtil reports WeChat as installed.
        wechatButtonLayout.setVisibility(CommonUtil.isWeChatInstalled() ? View.VISIBLE : View.GONE);

        // The isRegistered check keeps a repeated setupViews call from registering this activity a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onLoginButtonClick(View view) {
        switch (view.getId()) {
            case R.id.weibo_btn:
                // The helper is kept in a field so later callbacks can reach it: weiboLogin in
                // onActivityResult and wechatLogin in onEvent.
                weiboLogin = new WeiboLogin(this, loginListener);
                break;
            case R.id.wechat_btn:
                wechatLogin = new WechatLogin(this, loginListener);
                break;
            case R.id.qq_btn:
                qqLogin = new QqLogin(this, loginListener);
                break;
            case R.id.close:
                UriRouter.route(this, HomeRoute.buildUri());
                finish();
                break;
            default:
                break;
        }
    }

    public void onEvent(WechatSucEvent event) {
        showProgress();
        // The sticky event is removed so it is not delivered again on a later registration. With
        // an empty code the spinner stays visible and no login call is made.
        EventBus.getDefault().removeStickyEvent(event);
        if (!TextUtils.isEmpty(event.code)) {
            // Creates the WeChat helper here if the button path did not already create it.
            if (wechatLogin == null) {
                wechatLogin = new WechatLogin(this, loginListener);
            }
            wechatLogin.loginWithCode(event.code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK shows the spinner and hands the result to weiboLogin. Any exception,
        // including one from weiboLogin being unset, is caught and the form is shown again.
        if (resultCode == RESULT_OK) {
            showProgress();
            try {
                weiboLogin.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                showContent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showProgress() {
        // Hides the form and the close button while the spinner runs, so the user cannot start
        // another login or leave mid-request.
        container.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // The reverse of showProgress. It is public so code outside this class, such as the
        // listener or login helpers, can restore the form.
        container.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.GONE);
    }
}
