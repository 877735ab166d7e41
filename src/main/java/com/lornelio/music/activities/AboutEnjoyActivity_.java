/*
 * Subclass that wires the about screen: it registers itself for view-change callbacks during
 * onCreate, then loads the layout. Each setContentView overload tells the notifier, which calls
 * onViewChanged; that finds the header, version and channel views and runs setupViews. Until the
 * layout is set, the view fields stay null. IntentBuilder starts this class, and with an Activity
 * context it can return a result.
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

public final class AboutEnjoyActivity_ extends AboutEnjoyActivity implements OnViewChangedListener {
    /**
     * One notifier per activity instance. Only this activity is registered on it, so notifications
     * reach onViewChanged here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier so it can be put back.
        // registerOnViewChangedListener adds to whichever notifier is current, so registration has
        // to happen between the two replace calls.
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Called after the restore, so notifyViewChanged goes to this activity and calls
        // onViewChanged.
        setContentView(R.layout.activity_about);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The method reference serves as the HasViews provider, so lookups search this activity's
        // content.
        onViewChangedNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this::findViewById);
    }

    /**
     * Returns a builder for an intent that targets this subclass, not the base activity.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // onBackPressed is called by hand only below API level 5. In every case
                    // the key still goes on to super.onKeyDown.
                    if (SdkVersionHelper.getSdkInt() < 5) {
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
    public void onViewChanged(HasViews provider) {
        // Each field is assigned before setupViews reads it, and assigned again on every later
        // setContentView call.
        headerView = (CustomHeaderView) provider.findViewById(R.id.header);
        versionView = (TextView) provider.findViewById(R.id.version);
        channelView = (TextView) provider.findViewById(R.id.channel);
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AboutEnjoyActivity_.class);
        }

        /**
         * With an Activity context, ActivityCompat delivers the result back to that activity. Any
         * other context starts the activity plainly, so requestCode has no effect and no result
         * comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }
}
