/*
 * Connects MainActivity to R.layout.activity_main. initInjection registers this instance on its
 * own notifier and reads the pageIndex and tabIndex extras before the layout is set.
 * setContentView then fires onViewChanged, which binds the five tab buttons and the unread badge,
 * attaches a click listener to each button and calls setupViews. IntentBuilder.setPageIndex and
 * setTabIndex write the same extras that readExtras reads.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lornelio.music.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MainDiscoverClickListener;
import unnamed.MainHomeClickListener;
import unnamed.MainMeClickListener;
import unnamed.MainNoticeClickListener;
import unnamed.MainShareClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds this activity as a listener while replaceNotifier keeps it
     * current during onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after injection so that onViewChanged finds the tab views.
        setContentView(R.layout.activity_main);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before setContentView because setupViews calls selectTabFromIntent,
        // which needs tabIndex and pageIndex.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a second layout change rebinds the tabs and runs the whole
        // setupViews again.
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
            if ((keyCode == KeyEvent.KEYCODE_BACK == true) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All tab views are bound before setupViews, which builds the tab list and selects
        // homeTab.
        discoverTab = ((ImageButton) finder.findViewById(R.id.discover));
        homeTab = ((ImageButton) finder.findViewById(R.id.home));
        noticeTab = ((ImageButton) finder.findViewById(R.id.notice));
        shareTab = ((ImageButton) finder.findViewById(R.id.share));
        meTab = ((ImageButton) finder.findViewById(R.id.me));
        noticeTip = ((TextView) finder.findViewById(R.id.notice_tip));
        // A listener is attached only to views the layout actually contains.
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
        // Called last so the fields and listeners are ready when setupViews selects a tab.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field at its current value, 0 on a fresh instance.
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
        super.setIntent(newIntent);
        // Only updates the fields. The visible tab changes only when selectTabFromIntent runs, for
        // example from onNewIntent.
        readExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, MainActivity_.class);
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

        public IntentBuilder setPageIndex(int pageIndex) {
            // The key matches readExtras and MainActivity.onNewIntent. A value of 1 together with
            // tab 0 triggers the home refresh.
            return super.extra("pageIndex", pageIndex);
        }

        public IntentBuilder setTabIndex(int tabIndex) {
            // The key matches readExtras and onNewIntent. Values 0 to 3 select home, discover,
            // notice and me.
            return super.extra("tabIndex", tabIndex);
        }

    }

}
