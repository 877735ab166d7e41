package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.ActivityBuilder;
import unnamed.DeviceUtil;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class WebViewActivity_
        extends WebViewActivity
        implements ViewFinder, InjectionCallback
{

    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previous = ViewNotifier
                .setCurrent(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previous);
        setContentView(R.layout.activity_webview);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        ViewNotifier.register(this);
        this.loadIntentExtras();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.inject((ViewFinder) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject((ViewFinder) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject((ViewFinder) this);
    }

    public static WebViewActivity_.WebViewActivityBuilder createBuilder(Context context)
    {
        return new WebViewActivity_.WebViewActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onViewsInjected(ViewFinder finder) {
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        this.webView = ((WebView) finder.findViewById(R.id.web_view));
        initWebView();
    }


    private void loadIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("isShare")) {
                this.shareEnabled = bundle.getBoolean("isShare");
            }
            if (bundle.containsKey("url")) {
                this.url = bundle.getString("url");
            }
            if (bundle.containsKey("title")) {
                this.title = bundle.getString("title");
            }
        }
    }


    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }


    public static class WebViewActivityBuilder
            extends ActivityBuilder<WebViewActivity_.WebViewActivityBuilder>
    {


        public WebViewActivityBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        public WebViewActivity_.WebViewActivityBuilder withIsShare(boolean isShare) {
            return super.put("isShare", isShare);
        }

        public WebViewActivity_.WebViewActivityBuilder withUrl(String url) {
            return super.put("url", url);
        }

        public WebViewActivity_.WebViewActivityBuilder withTitle(String title) {
            return super.put("title", title);
        }


    }

}
