/*
 * Starts FullSongDetailActivity full screen with songId taken from the "id" extra. initInjection
 * sets the window flag, reads the extras and registers with this instance's notifier. onCreate
 * then sets activity_base_fragment, and the resulting onViewChanged calls initFragment.
 * IntentBuilder.setId writes the extra that readExtras reads back.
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

import com.lornelio.music.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads songId from the "id" extra and adds the detail fragment from onViewChanged.
 */
public final class FullSongDetailActivity_ extends FullSongDetailActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        // full screen
        getWindow().setFlags(1024, 1024);
        // songId must be read before setContentView, because onViewChanged leads to initFragment,
        // which passes songId to the fragment builder.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing "id" key leave songId unchanged, which is 0 on a fresh
        // instance.
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                songId = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only songId is refreshed here. The fragment already added keeps the id it was built with
        // until initFragment runs again.
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // No views are bound. Each layout change just builds and replaces the fragment again and
        // binds the service again.
        initFragment();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, FullSongDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public IntentBuilder setId(long id) {
            // Stored as a long under "id", which matches the getLong in readExtras.
            return super.extra("id", id);
        }

    }

}
