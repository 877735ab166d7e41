package com.lornelio.music.activities;

import android.content.Context;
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
 * Generated subclass that binds views for SearchSongActivity; it takes no extras.
 */
public final class SearchSongActivity_
    extends SearchSongActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewInjector = new ViewNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapped in only for super.onCreate, then the previous notifier is restored.
        ViewNotifier viewnotifier = ViewNotifier.swapCurrent(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        ViewNotifier.swapCurrent(viewnotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle)
    {
        ViewNotifier.register(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notify after every overload so onInjected-driven setup happens however the layout is
        // set.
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

    public static SearchSongIntentBuilder intentBuilder(Context context)
    {
        return new SearchSongIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // KEYCODE_BACK (4), first press only and back count under 5: calls onBackPressed, then
        // super still handles the key.
        if (ActivityUtils.getBackCount() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onInjected(ViewFinder viewfinder)
    {
        // initContent needs the layout in place, so it runs from the injection callback, not
        // onCreate.
        initContent();
    }

    public static class SearchSongIntentBuilder extends BaseIntentBuilder<SearchSongIntentBuilder>
    {

        public SearchSongIntentBuilder(Context context)
        {
            super(context, SearchSongActivity_.class);
        }
    }

}
