package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStackCounter;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class AboutEnjoyActivity_ extends AboutEnjoyActivity implements ViewFinder, InjectionCallback {
    private final ViewNotifier onViewChangedNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this activity's notifier in place while super.onCreate runs, then restores the
        // previous one.
        ViewNotifier viewNotifier = ViewNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceNotifier(viewNotifier);
        // Called after the restore, so notifyViewChanged goes to this activity and calls
        // bindViews.
        setContentView(R.layout.activity_about);
    }

    private void registerInjector(Bundle savedInstanceState) {
        ViewNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change binds the views again, so setupViews runs each time.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Reacts only to the first key event, not to auto-repeat events while the key is
                // held.
                if (event.getRepeatCount() == 0) {
                    // onBackPressed is called only while the stack count is below 5. In every case
                    // the key still goes on to super.onKeyDown.
                    if (ActivityStackCounter.getCount() < 5) {
                        onBackPressed();
                    }
                }

                break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindViews(ViewFinder provider) {
        // setupViews uses all three views, so each of these ids has to exist in activity_about.
        headerView = (CustomHeaderView) provider.findViewById(R.id.header);
        versionView = (TextView) provider.findViewById(R.id.version);
        channelView = (TextView) provider.findViewById(R.id.channel);
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AboutEnjoyActivity_.class);
        }

    }
}
