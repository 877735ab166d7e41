package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.BackKeyHelper;
import unnamed.IntentBuilderBase;
import unnamed.InjectionCallback;
import unnamed.LoginCloseClickListener;
import unnamed.LoginQqClickListener;
import unnamed.LoginWechatClickListener;
import unnamed.LoginWeiboClickListener;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Injects the login views, attaches click listeners to whichever buttons the layout contains, and
 * then calls setupViews.
 */
public final class LoginActivity_ extends LoginActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only injection setup and the base onCreate. The previous
        // notifier is restored before the layout is set.
        ViewNotifier previousNotifier = ViewNotifier.setCurrent(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previousNotifier);
        // Set after registration, so the lookups in bindViews find these views.
        setContentView(R.layout.activity_login);
    }

    private void initInjection(Bundle savedInstanceState) {
        ViewNotifier.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed here
        if ((BackKeyHelper.getSdkInt() < 5) == true) {
            if ((keyCode == KeyEvent.KEYCODE_BACK == true) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        closeButton = ((ImageView) finder.findViewById(R.id.close));
        // The wechat_btn view is both the layout that setupViews shows or hides and the WeChat
        // click target.
        wechatButtonLayout = ((LinearLayout) finder.findViewById(R.id.wechat_btn));
        progressWheel = ((ProgressWheel) finder.findViewById(R.id.progress_wheel));
        container = ((RelativeLayout) finder.findViewById(R.id.container));
        {
            // The Weibo and QQ buttons are looked up only to attach listeners and are skipped when
            // they are absent from the layout.
            View view = finder.findViewById(R.id.weibo_btn);
            if (view!= null) {
                view.setOnClickListener(new LoginWeiboClickListener(this));
            }
        }
        if (wechatButtonLayout!= null) {
            wechatButtonLayout.setOnClickListener(new LoginWechatClickListener(this));
        }
        {
            View view = finder.findViewById(R.id.qq_btn);
            if (view!= null) {
                view.setOnClickListener(new LoginQqClickListener(this));
            }
        }
        if (closeButton!= null) {
            closeButton.setOnClickListener(new LoginCloseClickListener(this));
        }
        // Runs after every field is bound, because setupViews changes the visibility of
        // wechatButtonLayout.
        setupViews();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            // Built intents open LoginActivity_, the subclass that does the injection.
            super(mContext, LoginActivity_.class);
        }

    }

}
