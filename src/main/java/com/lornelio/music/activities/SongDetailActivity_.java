package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.ActivityUtils;
import unnamed.BaseIntentBuilder;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Generated subclass that reads the "id" extra into songId and binds views for SongDetailActivity.
 */
public final class SongDetailActivity_
    extends SongDetailActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewInjector = new ViewNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapped in only around super.onCreate, then the prior notifier is restored.
        ViewNotifier viewnotifier = ViewNotifier.swapCurrent(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        ViewNotifier.swapCurrent(viewnotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle)
    {
        // The extra is read before super.onCreate, so songId is set before initContent builds the
        // fragment.
        loadExtras();
        ViewNotifier.register(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViews(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViews(this);
    }

    public static SongDetailIntentBuilder intentBuilder(Context context)
    {
        return new SongDetailIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // KEYCODE_BACK (4), first press only and back count under 5: calls onBackPressed, and
        // super still handles the key.
        if (ActivityUtils.getBackCount() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id"))
        {
            // Bundle.getLong gives 0 if the value stored under "id" is not a long.
            songId = bundle.getLong("id");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-read extras so a replaced intent also replaces songId.
        loadExtras();
    }

    @Override
    public void onInjected(ViewFinder viewfinder)
    {
        initContent();
    }

    public static class SongDetailIntentBuilder extends BaseIntentBuilder<SongDetailIntentBuilder>
    {

        public SongDetailIntentBuilder setId(long l)
        {
            // Stored as a long so loadExtras can read it back with getLong.
            return super.put("id", l);
        }

        public SongDetailIntentBuilder(Context context)
        {
            super(context, SongDetailActivity_.class);
        }
    }

}
