/*
 * Wires AddFriendsActivity by registering for view-change callbacks while the base onCreate runs,
 * then loading the shared fragment layout. Every setContentView overload notifies, and
 * onViewChanged then calls setupViews. There are no view fields to bind, so that callback only
 * triggers setup. IntentBuilder opens this subclass.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The notifier is per instance, so callbacks from another activity never reach this one.
 */
public final class AddFriendsActivity_ extends AddFriendsActivity implements OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is saved here so it can be restored after super.onCreate. Registration
        // must happen while this activity's notifier is the current one.
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Loads the layout after the old notifier is restored, which calls onViewChanged through
        // onViewChangedNotifier.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * savedInstanceState is not read; the only work is registering this activity as the listener.
     */
    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of these overloads calls onViewChanged again after the content changes.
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
     * The intent targets this subclass, which is needed for the view wiring to run.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // Back is handled by hand only below API level 5. super.onKeyDown runs
                    // afterwards either way.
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
        // Because onViewChanged runs on each setContentView call, calling setContentView again
        // would run setupViews again and replace the fragment again.
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AddFriendsActivity_.class);
        }

        /**
         * Only an Activity context gets a result callback for requestCode. Other contexts just
         * start the screen.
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
