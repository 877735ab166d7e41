/*
 * Connects LoginActivity to R.layout.activity_login. onCreate swaps in this instance's notifier,
 * registers, runs the base onCreate, restores the previous notifier and sets the layout. The
 * resulting onViewChanged binds the close button, WeChat layout, progress wheel and container. It
 * then attaches one click listener class to each of the four buttons and finally calls setupViews.
 * IntentBuilder starts this subclass.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornelio.music.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LoginCloseClickListener;
import unnamed.LoginQqClickListener;
import unnamed.LoginWechatClickListener;
import unnamed.LoginWeiboClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements OnViewChangedListener
{

    /**
     * Listener registrations in initInjection go to this notifier while replaceNotifier keeps it
     * installed.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back after super.onCreate, so only this activity's
        // own registration ends up on viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after registration, so the lookups in onViewChanged find these views.
        setContentView(R.layout.activity_login);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload fires onViewChanged, so setting the layout twice also attaches new click
        // listeners and runs setupViews again.
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this::findViewById);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed here
        if ((SdkVersionHelper.getSdkInt() < 5) == true) {
            // Only an initial, non-repeated back press goes to onBackPressed, and super.onKeyDown
            // still runs afterwards.
            if ((keyCode == KeyEvent.KEYCODE_BACK == true) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are bound first because setupViews and showProgress/showContent use them.
        closeButton = ((ImageView) finder.findViewById(R.id.close));
        wechatButtonLayout = ((LinearLayout) finder.findViewById(R.id.wechat_btn));
        progressWheel = ((ProgressWheel) finder.findViewById(R.id.progress_wheel));
        container = ((RelativeLayout) finder.findViewById(R.id.container));
        {
            // The Weibo and QQ buttons are not kept in fields. They are looked up only to attach
            // listeners and are skipped if the layout lacks them.
            View view = finder.findViewById(R.id.weibo_btn);
            if (view!= null) {
                view.setOnClickListener(new LoginWeiboClickListener(this));
            }
        }
        if (wechatButtonLayout!= null) {
            // The same wechat_btn view is the field whose visibility setupViews sets and the click
            // target for the WeChat login.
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
        // Called last so that all fields and click listeners are in place before the visibility
        // and EventBus setup.
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, LoginActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an Activity the request code is passed through. From any other Context it falls
            // back to startActivity without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
