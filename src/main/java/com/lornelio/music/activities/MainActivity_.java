package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lornelio.music.R;

import unnamed.BackKeyHelper;
import unnamed.IntentBuilderBase;
import unnamed.InjectionCallback;
import unnamed.MainDiscoverClickListener;
import unnamed.MainHomeClickListener;
import unnamed.MainMeClickListener;
import unnamed.MainNoticeClickListener;
import unnamed.MainShareClickListener;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Reads tabIndex and pageIndex from the extras, binds the five tab buttons and the notice badge,
 * and then runs setupViews.
 */
public final class MainActivity_ extends MainActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previousNotifier = ViewNotifier.setCurrent(viewNotifier);
        // initInjection reads the extras before super.onCreate, so selectTabFromIntent in
        // setupViews sees the requested tab.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previousNotifier);
        // The layout is set after injection so that bindViews finds the tab views.
        setContentView(R.layout.activity_main);
    }

    private void initInjection(Bundle savedInstanceState) {
        ViewNotifier.registerListener(this);
        readExtras();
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
        discoverTab = ((ImageButton) finder.findViewById(R.id.discover));
        homeTab = ((ImageButton) finder.findViewById(R.id.home));
        noticeTab = ((ImageButton) finder.findViewById(R.id.notice));
        shareTab = ((ImageButton) finder.findViewById(R.id.share));
        meTab = ((ImageButton) finder.findViewById(R.id.me));
        noticeTip = ((TextView) finder.findViewById(R.id.notice_tip));
        // Click listeners are attached only to buttons present in the layout.
        if (homeTab!= null) {
            homeTab.setOnClickListener(new MainHomeClickListener(this));
        }
        if (discoverTab!= null) {
            discoverTab.setOnClickListener(new MainDiscoverClickListener(this));
        }
        if (shareTab!= null) {
            shareTab.setOnClickListener(new MainShareClickListener(this));
        }
        if (noticeTab!= null) {
            noticeTab.setOnClickListener(new MainNoticeClickListener(this));
        }
        if (meTab!= null) {
            meTab.setOnClickListener(new MainMeClickListener(this));
        }
        // Runs last, because setupViews uses the bound tab buttons.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves its field unchanged. Both fields are 0 on first creation, which
            // means the home tab and no page.
            if (extras_.containsKey("pageIndex")) {
                pageIndex = extras_.getInt("pageIndex");
            }
            if (extras_.containsKey("tabIndex")) {
                tabIndex = extras_.getInt("tabIndex");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps tabIndex and pageIndex in step with the replaced intent. onNewIntent reads the
        // same keys directly.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, MainActivity_.class);
        }

        public IntentBuilder setPageIndex(int pageIndex) {
            // The key must match readExtras and onNewIntent.
            return super.putIntExtra("pageIndex", pageIndex);
        }

        public IntentBuilder setTabIndex(int tabIndex) {
            // Only 0 to 3 select a tab, as handled in selectTabFromIntent.
            return super.putIntExtra("tabIndex", tabIndex);
        }

    }

}
