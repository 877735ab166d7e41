package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.AbstractIntentBuilder;
import unnamed.ActivityStack;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;
import unnamed.WechatClickListener;
import unnamed.WeiboClickListener;

/**
 * Concrete activity. It sets the layout, looks up views and click listeners in bindViews, then
 * runs initViews.
 */
public final class BindAccountActivity_ extends BindAccountActivity implements ViewFinder, InjectionCallback {
    private final ViewNotifier holder = new ViewNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The holder is current only during super.onCreate, and the previous one is restored
        // afterwards.
        ViewNotifier previous = ViewNotifier.setCurrent(holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previous);
        // Called after the holder is restored. Each setContentView override passes this activity
        // to the holder once content exists.
        setContentView(R.layout.activity_bind_account);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewFinder(this);
    }


    private void initInjection(Bundle savedInstanceState) {
        ViewNotifier.register(this);
    }

    public static BindAccountActivity_.BindAccountIntentBuilder createIntentBuilder(Context context) {
        return new BindAccountActivity_.BindAccountIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. While ActivityStack holds fewer than 5 entries, the first
        // back press calls onBackPressed, and super.onKeyDown still runs afterwards.
        if (ActivityStack.size()< 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return  super.onKeyDown(keyCode, event);
    }

    public static class BindAccountIntentBuilder extends AbstractIntentBuilder<BindAccountIntentBuilder> {

        public BindAccountIntentBuilder(Context context) {
            super(context, BindAccountActivity_.class);
        }

    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.weiboButton = ((TextView)finder.findViewById(R.id.bind_weibo_account));
        this.wechatButton = ((TextView)finder.findViewById(R.id.bind_wechat_account));
        this.headerView = ((CustomHeaderView)finder.findViewById(R.id.header));
        if (this.weiboButton!= null) {
            this.weiboButton.setOnClickListener(new WeiboClickListener(this));
        }
        if (this.wechatButton != null) {
            this.wechatButton.setOnClickListener(new WechatClickListener(this));
        }
        // Runs last, so header and buttons are already assigned when initViews uses them.
        initViews();
    }

}
