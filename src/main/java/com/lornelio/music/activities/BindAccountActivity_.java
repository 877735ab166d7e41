/*
 * Concrete BindAccountActivity with view injection. During onCreate, a per-instance notifier is
 * made current so that this activity registers as its view-changed listener. Setting the layout
 * then calls onViewChanged, which assigns the header and both buttons, attaches click listeners,
 * and runs initViews. The nested builder creates intents that start this activity.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.WechatClickListener;
import unnamed.WeiboClickListener;

/**
 * Concrete activity. It sets the layout, looks up views and click listeners in onViewChanged, then
 * runs initViews.
 */
public final class BindAccountActivity_ extends BindAccountActivity implements OnViewChangedListener {
    /**
     * Per-instance notifier. Every setContentView overload fires it with findViewById as the view
     * finder.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes holder current, so the registerOnViewChangedListener call in
        // initInjection lands on holder. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout fires onViewChanged, which looks up the views and runs initViews, so
        // the layout must contain the header and both button ids.
        setContentView(R.layout.activity_bind_account);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this::findViewById);
    }


    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BindAccountActivity_.BindAccountIntentBuilder createIntentBuilder(Context context) {
        return new BindAccountActivity_.BindAccountIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Below API level 5, the first
        // back press calls onBackPressed, and super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return  super.onKeyDown(keyCode, event);
    }

    public static class BindAccountIntentBuilder extends ActivityIntentBuilder<BindAccountIntentBuilder> {

        public BindAccountIntentBuilder(Context context) {
            super(context, BindAccountActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The buttons get listeners only when found in the layout, while headerView is used by
        // initViews without a null check.
        this.weiboButton = ((TextView)finder.findViewById(R.id.bind_weibo_account));
        this.wechatButton = ((TextView)finder.findViewById(R.id.bind_wechat_account));
        this.headerView = ((CustomHeaderView)finder.findViewById(R.id.header));
        if (this.weiboButton!= null) {
            this.weiboButton.setOnClickListener(new WeiboClickListener(this));
        }
        if (this.wechatButton != null) {
            this.wechatButton.setOnClickListener(new WechatClickListener(this));
        }
        // Runs last, after every view field is assigned, because initViews reads headerView and
        // both buttons.
        initViews();
    }

}
