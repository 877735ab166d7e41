package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BackKeyHelper;
import unnamed.IntentBuilderBase;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Reads songId from the "id" extra and adds the detail fragment from bindViews.
 */
public final class FullSongDetailActivity_ extends FullSongDetailActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewNotifier = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previousNotifier = ViewNotifier.setCurrent(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previousNotifier);
        // songId has already been read at this point, so initFragment gets the requested id.
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * Runs before super.onCreate, so the window flag is set and songId is read before any content
     * or fragment exists.
     */
    private void initInjection(Bundle savedInstanceState) {
        // full screen
        getWindow().setFlags(1024, 1024);
        readExtras();
        ViewNotifier.registerListener(this);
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

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "id" key, songId keeps its current value, which is 0 on first
        // creation.
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                songId = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again whenever the intent is replaced, so songId follows the latest
        // intent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void bindViews(ViewFinder finder) {
        initFragment();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<IntentBuilder>
    {


        public IntentBuilder(Context mContext) {
            super(mContext, FullSongDetailActivity_.class);
        }

        public IntentBuilder setId(long id) {
            // The key must match the one readExtras looks for.
            return super.putLongExtra("id", id);
        }

    }

}
