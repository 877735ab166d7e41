/*
 * Shows a web page in a WebView with a header bar, an optional share button and a JavaScript
 * bridge. initWebView runs after the header and web view are bound. It configures the header,
 * installs the page and chrome clients and the bridge named "enjoy", sets a uid cookie for the URL
 * and then loads it. Pages call the bridge to close the activity or share through a named channel.
 * The clients reach the private dialog fields through the static accessors.
 */
package com.lornelio.music.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelio.music.R;
import com.lornelio.music.models.ShareInfo;
import com.lornelio.music.views.CustomHeaderView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppVersion;
import unnamed.ErrorReporter;
import unnamed.ShareManager;
import unnamed.UserSession;
import unnamed.WebSharePopup;
import unnamed.WebViewChromeClient;
import unnamed.WebViewDownloadCallback;
import unnamed.WebViewPageClient;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {


    private final static String TAG = WebViewActivity.class.getSimpleName();
    protected String url;
    public String title;
    protected boolean shareEnabled;
    public WebView webView;
    private ProgressDialog progressDialog;
    public CustomHeaderView headerView;
    private JsBridge jsBridge;
    private WebViewClient webClient = new WebViewPageClient(this);
    private AlertDialog dialog;
    private WebSharePopup shareHelper;

    // Accessors used by the page and chrome clients.
    public static AlertDialog setDialog(WebViewActivity activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static ProgressDialog getProgressDialog(WebViewActivity activity) {
        return activity.progressDialog;
    }

    public static AlertDialog getDialog(WebViewActivity activity) {
        return activity.dialog;
    }

    public static String getTag() {
        return TAG;
    }

    protected void initWebView() {
        this.applyMiuiStatusBarStyle();
        this.headerView.setLeftBtnBackArrow();
        // Uses the title field as loaded before this call; a null or empty title leaves the header
        // title untouched.
        if (title != null && !TextUtils.isEmpty(title)) {
            this.headerView.setContentTitleView(title);
        }

        // Adds the share button only when shareEnabled is true; its clicks reach onClick through
        // the R.id.share view.
        if (this.shareEnabled) {
            View rightView = LayoutInflater.from(this).inflate(R.layout.view_share,null);
            rightView.findViewById(R.id.share).setOnClickListener(this);
            this.headerView.setRightLayout(rightView);
        }

        jsBridge = new JsBridge(this);
        webView.setWebViewClient(webClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Pages see the bridge as a global object named "enjoy", and only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(jsBridge, "enjoy");
        WebSettings webSettings = webView.getSettings();
        // 设置支持JS脚本执行，没有此设置，webpage无法执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Appends " EnjoyBrowser/" plus the app's version name to the default user agent, so pages
        // can tell their requests come from this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " EnjoyBrowser/" + AppVersion.getVersionName(this));

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Title and URL are read straight from the intent again; the cookie and the load below use
        // this url.
        this.title = this.getIntent().getStringExtra("title");
        this.url = this.getIntent().getStringExtra("url");
        loadCookies();

        // A null or empty URL skips loading, leaving the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private void loadCookies() {
        // createInstance must be called before CookieSyncManager.getInstance can be used. The
        // second sync pushes the new uid cookie out before loadUrl runs.
        CookieSyncManager.createInstance(this).sync();
        CookieManager.getInstance().setCookie(url, "uid=" + UserSession.getUserIdString());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is bound inside onCreate's setContentView, so it is already set when onResume
        // runs.
        webView.resumeTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    protected void loadUrl(final String url) {

        Log.e(TAG, "loadUrl " + url);
        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.share:
                // Created on the first share click and reused for later clicks.
                if(shareHelper == null){
                    shareHelper = new WebSharePopup();
                }
                shareHelper.show(this,webView,headerView,null);
                break;
            default: break;
        }

    }


    public class JsBridge {

        /**
         * Holds the activity weakly, so the bridge the WebView keeps does not by itself keep the
         * activity reachable.
         */
        private WeakReference<WebViewActivity> activityRef;

        public JsBridge(WebViewActivity act) {
            activityRef = new WeakReference<WebViewActivity>(act);
        }

        @JavascriptInterface
        public void finishSelf() {
            activityRef.get().finish();
        }

        @JavascriptInterface
        public void shareTo(final String shareChannel, final String shareTitle, final String shareDescription, final String shareUrl, final String sharePhotoUrl) {
            ErrorReporter.report(new Exception("WebViewActivity shareTo start"));
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShareInfo info = new ShareInfo();
            info.shareUrl = shareUrl;
            info.sharePhotoUrl = sharePhotoUrl;
            info.shareDescription = shareDescription;
            info.shareTitle = shareTitle;
            info.shareAction = ShareInfo.ShareAction.webView;
            // Maps page channel names to enum values; for example, "wechat_moments" becomes
            // wechat_moment. Any other name leaves shareChannel null, so no share is sent.
            switch(shareChannel) {
                case "qq":
                    info.shareChannel = ShareInfo.ShareChannel.qq;
                    break;
                case "qzone":
                    info.shareChannel = ShareInfo.ShareChannel.qzone;
                    break;
                case "weibo":
                    info.shareChannel = ShareInfo.ShareChannel.weibo;
                    break;
                case "wechat":
                    info.shareChannel = ShareInfo.ShareChannel.wechat;
                    break;
                case "wechat_moments":
                    info.shareChannel = ShareInfo.ShareChannel.wechat_moment;
                    break;
                default:
                    break;
            }

            if(info.shareChannel != null) {
                ShareManager.getInstance().sendShare(WebViewActivity.this, info,new WebViewDownloadCallback(this));
            }
        }


    }


}
