package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStackCounter;
import unnamed.AddClickListener;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class AddSongActivity_ extends AddSongActivity implements ViewFinder, InjectionCallback {
    private final ViewNotifier onViewChangedNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier stays in place only while super.onCreate runs.
        ViewNotifier viewNotifier = ViewNotifier.replaceNotifier(onViewChangedNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceNotifier(viewNotifier);
        // Setting the content view here triggers bindViews, which then runs setupViews.
        setContentView(R.layout.activity_add_song);
    }

    private void registerInjector(Bundle savedInstanceState) {
        ViewNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs again on every content change, so setupViews adds the text watcher again.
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
                if (event.getRepeatCount() == 0) {
                    // Back goes to onBackPressed only for the first key event and while the stack
                    // count is under 5. super.onKeyDown still runs afterwards.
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
        // setupViews dereferences song_name, header and singer_name, so all three have to be in
        // activity_add_song.
        songNameLayout = (TextInputLayout) provider.findViewById(R.id.song_name);
        headerView = (CustomHeaderView) provider.findViewById(R.id.header);
        singerNameLayout = (TextInputLayout) provider.findViewById(R.id.singer_name);
        View view_add_song = provider.findViewById(R.id.add_song);
        // The add_song view may be missing from the layout. Then no click listener is attached.
        if (view_add_song != null) {
            view_add_song.setOnClickListener(new AddClickListener(this));
        }

        // Runs last, after all fields are set.
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, AddSongActivity_.class);
        }

    }
}
