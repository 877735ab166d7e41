/*
 * Binds the header and WebView for WebViewActivity and feeds it the intent extras. onCreate makes
 * its own notifier current, registers as a listener and reads "isShare", "url" and "title". It
 * then runs the parent's onCreate and restores the previous notifier. Setting activity_webview
 * fires onViewChanged, which binds both views and calls initWebView. The fields must already be
 * loaded at that point, because initWebView reads shareEnabled and title. WebViewActivityBuilder
 * writes the same three keys.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewActivity_
        extends WebViewActivity
        implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in restoreExtras attaches to injector only while injector
        // is the current notifier, between these two swaps.
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_webview);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadIntentExtras();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change binds the views again and runs initWebView again, which creates a
        // new bridge and progress dialog and reloads the URL.
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this::findViewById);
    }

    public static WebViewActivity_.WebViewActivityBuilder createBuilder(Context context)
    {
        return new WebViewActivity_.WebViewActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only below Eclair is a first back press routed to onBackPressed here; super still
        // receives the event.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        // The casts expect R.id.header to be a CustomHeaderView and R.id.web_view a WebView in the
        // layout; any other type throws ClassCastException.
        this.webView = ((WebView) finder.findViewById(R.id.web_view));
        initWebView();
    }


    private void loadIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keys missing from the extras keep the field's current value, so shareEnabled stays
            // false unless "isShare" is passed.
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
        // A new intent updates url, title and shareEnabled but does not reload the page, since
        // only onViewChanged calls initWebView.
        super.setIntent(newIntent);
        loadIntentExtras();
    }


    public static class WebViewActivityBuilder
            extends ActivityIntentBuilder<WebViewActivity_.WebViewActivityBuilder>
    {


        public WebViewActivityBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context starts the page with no result, ignoring requestCode.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public WebViewActivity_.WebViewActivityBuilder withIsShare(boolean isShare) {
            return super.extra("isShare", isShare);
        }

        public WebViewActivity_.WebViewActivityBuilder withUrl(String url) {
            return super.extra("url", url);
        }

        public WebViewActivity_.WebViewActivityBuilder withTitle(String title) {
            return super.extra("title", title);
        }


    }

}
