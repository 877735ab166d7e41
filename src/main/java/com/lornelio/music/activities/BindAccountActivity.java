/*
 * Screen for binding or unbinding Weibo and WeChat accounts for the signed-in user. initViews runs
 * once the views are injected: it maps each platform to its button, requests the user's bound
 * list, and registers for EventBus events. boundAccounts is the state that updateBindButtons
 * renders. The static accessors give other classes the live map and a way to refresh the buttons.
 * The WeChat auth code arrives as a WechatSucEvent, and Weibo results come through
 * onActivityResult.
 */
package com.lornelio.music.activities;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.account.events.WechatSucEvent;
import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.ApiFactory;
import unnamed.BindAccountAuthListener;
import unnamed.BindAccountCallback;
import unnamed.CommonUtil;
import de.greenrobot.event.EventBus;
import unnamed.LoadBindAccountsCallback;
import unnamed.Platform;
import unnamed.RequestParamsCallback;
import unnamed.ThirdPartyAccount;
import unnamed.UserSession;
import unnamed.WechatAuth;
import unnamed.WeiboAuth;

public class BindAccountActivity extends BaseActivity {

    protected CustomHeaderView headerView;
    protected TextView wechatButton;
    protected TextView weiboButton;

    private WeiboAuth weiboAuth;
    private WechatAuth wechatAuth;
    /**
     * Platform-to-account map of the current bindings; empty until filled, and its keys decide
     * each button's bound or unbound look.
     */
    private Map<Platform, ThirdPartyAccount> boundAccounts = new ArrayMap<>();
    /**
     * Filled in initViews and iterated by updateBindButtons, so a platform missing here never gets
     * its button updated.
     */
    private Map<Platform, TextView> bindButtons = new ArrayMap<>();
    /**
     * One auth listener is shared by every WeiboAuth and WechatAuth this screen creates.
     */
    private RequestParamsCallback authListener = new BindAccountAuthListener(this);

    /**
     * Returns the field itself, not a copy, so changes made by the caller are what
     * updateBindButtons reads next.
     */
    public static Map getBoundAccounts(BindAccountActivity activity) {
        return activity.boundAccounts;
    }

    public static void runUpdateBindButtons(BindAccountActivity activity) {
        activity.updateBindButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        headerView.updatePlayIndicator();
    }

    protected void initViews() {
        applyMiuiStatusBarStyle();

        headerView.setLeftBtnBackArrow();
        headerView.setContentTitleView(getString(R.string.bind_account));

        // The buttons are registered before loadBindAccounts runs, so a refresh triggered by the
        // fetch finds both buttons in the map.
        bindButtons.put(Platform.weibo, weiboButton);
        bindButtons.put(Platform.wechat, wechatButton);
        loadBindAccounts();

        // The guard stops a second initViews call from registering this activity twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadBindAccounts() {
        // The same uid map is passed both to createUserApi and to the request itself.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        ApiFactory.createUserApi(params).fetchBindLists(params, new LoadBindAccountsCallback(this));
    }

    private void updateBindButtons() {
        Set<Map.Entry<Platform, TextView>> entries = bindButtons.entrySet();
        for(Map.Entry<Platform, TextView> entry : entries) {
            Platform platform = entry.getKey();
            TextView button = bindButtons.get(platform);
            // A bound platform shows as selected with the already-bound label, and its button is
            // hidden when that account is the main account. An unbound platform shows the bind
            // label and stays visible. The label text is also what isAlreadyBound checks.
            if (boundAccounts.containsKey(platform)) {
                ThirdPartyAccount account = boundAccounts.get(platform);

                button.setSelected(true);
                button.setText(getString(R.string.already_bind));
                button.setVisibility(account.isMainAccount ? View.GONE : View.VISIBLE);
            } else {
                button.setSelected(false);
                button.setText(getString(R.string.bind));
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super handles request code 2 for the image picker; every successful result is then also
        // offered to weiboAuth.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // weiboAuth stays null until a Weibo bind has been started; the exception that
                // causes is caught and logged.
                weiboAuth.handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.bind_weibo_account:
                if (isAlreadyBound(weiboButton)) {
                    // For a bound platform, unbindAccountOf sends an unbindAccount request for the
                    // stored account.
                    unbindAccountOf(boundAccounts.get(Platform.weibo));
                } else {
                    // Each bind attempt creates a new WeiboAuth that replaces the earlier one, so
                    // onActivityResult forwards to the latest.
                    weiboAuth = new WeiboAuth(this, authListener);
                }
                break;

            case R.id.bind_wechat_account:
                if (isAlreadyBound(wechatButton)) {
                    unbindAccountOf(boundAccounts.get(Platform.wechat));
                } else {
                    // Without WeChat installed, no auth object is created and only a short toast
                    // is shown.
                    if (CommonUtil.isWeChatInstalled()) {
                        wechatAuth = new WechatAuth(this, authListener);
                    } else {
                        Toast.makeText(this, getString(R.string.wechat_not_installed), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void unbindAccountOf(ThirdPartyAccount account) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("pid", account.pid);
        params.put("platform", account.platform.value);
        ApiFactory.createUserApi(params).unbindAccount(params, new BindAccountCallback(this, account));
    }

    public void onEvent(WechatSucEvent event) {
        // Removes the sticky event first, so a later registration does not receive the same code
        // again.
        EventBus.getDefault().removeStickyEvent(event);

        // An empty or null code is ignored; otherwise the code goes to the WechatAuth created by
        // the last WeChat bind click.
        if (!TextUtils.isEmpty(event.code)) {
            wechatAuth.handleCode(event.code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The bound state comes from the button's current label compared with the localized
     * already-bound string, not from boundAccounts.
     */
    private boolean isAlreadyBound(TextView button) {
        return button.getText().toString().equals(getString(R.string.already_bind));
    }
}
