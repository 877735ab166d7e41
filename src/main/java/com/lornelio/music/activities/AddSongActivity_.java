/*
 * Wires AddSongActivity: it registers for view-change callbacks while the base onCreate runs, then
 * loads the add-song layout. onViewChanged binds the two input layouts and the header, attaches
 * AddClickListener to the add_song view if the layout has one, and then runs setupViews, which
 * attaches the text watchers. IntentBuilder opens this subclass for a plain start or a start for
 * result.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import unnamed.AddClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddSongActivity_ extends AddSongActivity implements OnViewChangedListener {
    /**
     * Only this activity is registered on this notifier, so its notifications reach only this
     * activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so the static current notifier can be restored once
        // super.onCreate returns.
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Setting the content view here triggers onViewChanged, which then runs setupViews.
        setContentView(R.layout.activity_add_song);
    }

    /**
     * The Bundle is not read; the only work is registering this activity.
     */
    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change goes through onViewChanged, which rebinds fields and runs setupViews
        // again.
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

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // Back goes to onBackPressed only for the first key event and below API level
                    // 5. super.onKeyDown still runs afterwards.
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
        // The input layouts must be bound before setupViews, which reaches their EditTexts to
        // attach the watcher.
        songNameLayout = (TextInputLayout) provider.findViewById(R.id.song_name);
        headerView = (CustomHeaderView) provider.findViewById(R.id.header);
        singerNameLayout = (TextInputLayout) provider.findViewById(R.id.singer_name);
        View view_add_song = provider.findViewById(R.id.add_song);
        // When the layout has no add_song view, no click listener is attached and the rest of the
        // setup still runs.
        if (view_add_song != null) {
            view_add_song.setOnClickListener(new AddClickListener(this));
        }

        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AddSongActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A result for requestCode comes back only when the context is an Activity. Other
            // contexts start the screen without a result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }
}
