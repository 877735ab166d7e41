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
 * Generated subclass that reads extras and binds views for SearchFriendActivity; intentBuilder
 * targets this class, not the parent.
 */
public final class SearchFriendActivity_
    extends SearchFriendActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewInjector = new ViewNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // This activity's notifier is current only around super.onCreate; the previous one is
        // restored right after.
        ViewNotifier viewnotifier = ViewNotifier.swapCurrent(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        ViewNotifier.swapCurrent(viewnotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle)
    {
        // Extras are read before super.onCreate, so searchType is already set when the view
        // callbacks run.
        loadExtras();
        ViewNotifier.register(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload notifies the injector after the layout is set, whichever
        // overload a caller uses.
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

    public static SearchFriendIntentBuilder intentBuilder(Context context)
    {
        return new SearchFriendIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. Only a first press, not auto-repeats, and only while the
        // back count is under 5, calls onBackPressed; super still sees the event.
        if (ActivityUtils.getBackCount() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no "type" key, searchType keeps its current value.
        if (bundle != null && bundle.containsKey("type"))
        {
            searchType = (SearchType)bundle.getSerializable("type");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-read extras so a replaced intent also replaces searchType.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onInjected(ViewFinder viewfinder)
    {
        showSearchFragment();
    }

    public static class SearchFriendIntentBuilder extends BaseIntentBuilder<SearchFriendIntentBuilder>
    {

        public SearchFriendIntentBuilder setType(SearchType searchtype)
        {
            return super.put("type", searchtype);
        }

        public SearchFriendIntentBuilder(Context context)
        {
            super(context, SearchFriendActivity_.class);
        }
    }

}
