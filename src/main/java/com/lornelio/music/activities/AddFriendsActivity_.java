package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStackCounter;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class AddFriendsActivity_ extends AddFriendsActivity implements ViewFinder, InjectionCallback {
    private final ViewNotifier onViewChangedNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier only for the length of super.onCreate.
        ViewNotifier viewNotifier = ViewNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceNotifier(viewNotifier);
        // Loads the layout after the old notifier is restored, which calls bindViews through
        // onViewChangedNotifier.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        ViewNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of these overloads calls bindViews again after the content changes.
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
                // Auto-repeat events from a held key are ignored.
                if (event.getRepeatCount() == 0) {
                    // Back is handled only while the stack count is under 5. super.onKeyDown runs
                    // afterwards either way.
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
        // This layout has no fields to bind, so only setupViews runs.
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AddFriendsActivity_.class);
        }

    }
}
