/*
 * Adds AndroidAnnotations wiring to PhotoDetailActivity. onCreate reads the intent extras and
 * registers this activity for view-change callbacks before the parent's onCreate runs, then sets
 * the base fragment layout. Every setContentView override fires the notifier, so onViewChanged,
 * and through it initFragment, runs only after a layout is in place and photoId is already loaded.
 * The nested IntentBuilder starts this screen with the "id" extra.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the "id" extra into photoId and shows the photo detail fragment once the layout is set.
 */
public final class PhotoDetailActivity_
        extends PhotoDetailActivity
        implements OnViewChangedListener
{
    /**
     * Made the current notifier during onCreate, so the registerOnViewChangedListener call in init
     * attaches this activity to it and not to another screen's notifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and then restored after super.onCreate. This limits the
        // window in which registrations land on this injector to init and the parent's onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Called after the restore, but setContentView notifies the injector through its own
        // field, so onViewChanged still fires here.
        setContentView(R.layout.activity_base_fragment);
    }

    private void init(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this::findViewById);
    }

    public static PhotoDetailActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new PhotoDetailActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below ECLAIR the platform does not call onBackPressed, so a first, non-repeated back
        // press is routed there by hand. On later levels this branch never runs.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without an "id" extra, photoId stays 0.
        if (bundle != null && bundle.containsKey("id")) {
            photoId = bundle.getLong("id");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps photoId in step when the intent is replaced. An intent
        // without "id" keeps the previous value.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs after each setContentView, so the fragment is shown only once a layout exists.
        initFragment();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<PhotoDetailActivity_.IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, PhotoDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context just starts the
            // screen, and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public PhotoDetailActivity_.IntentBuilder setId(long id) {
            // Stored under "id", the key loadIntentExtras reads.
            return super.extra("id", id);
        }

    }
}
