/*
 * Subclass of SearchFriendActivity that reads the launch extras, sets the shared fragment layout
 * and then runs the fragment setup through the view-change callback. Before super.onCreate,
 * onCreate makes viewInjector the current notifier, registers this activity with it and loads the
 * "type" extra. It then restores the previous notifier and only after that sets the layout. Each
 * setContentView overload notifies viewInjector, which calls onViewChanged and so
 * showSearchFragment. SearchFriendIntentBuilder builds the launching intent and puts the search
 * type under the same "type" key that loadExtras reads.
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

public final class SearchFriendActivity_
    extends SearchFriendActivity
    implements OnViewChangedListener
{

    /**
     * Notifier owned by this activity; onViewChanged is reached only through its notifyViewChanged
     * calls in the setContentView overloads.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration in initInjection goes to whichever notifier is current, so viewInjector
        // must be swapped in first; the previous one is kept so it can be restored after
        // super.onCreate.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
        // Set after the notifier is restored, so the notification it triggers reaches this
        // activity's listener and searchType is already loaded when showSearchFragment runs.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle)
    {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this::findViewById);
    }

    public static SearchFriendIntentBuilder intentBuilder(Context context)
    {
        return new SearchFriendIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. Only a first press, not auto-repeats, and only below
        // API level 5, calls onBackPressed; super still sees the event.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // searchType changes only when the key is present, so an intent without "type" leaves the
        // earlier value in place.
        if (bundle != null && bundle.containsKey("type"))
        {
            searchType = (SearchType)bundle.getSerializable("type");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads the extras so searchType follows the replacement intent, under the same
        // key-present rule as at launch.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        showSearchFragment();
    }

    public static class SearchFriendIntentBuilder extends ActivityIntentBuilder<SearchFriendIntentBuilder>
    {

        public SearchFriendIntentBuilder setType(SearchType searchtype)
        {
            // Stores the serializable value under "type", the key loadExtras reads back.
            return super.extra("type", searchtype);
        }

        public SearchFriendIntentBuilder(Context context)
        {
            super(context, SearchFriendActivity_.class);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Only an Activity can receive a result, so a plain Context starts the activity
            // normally and requestCode is dropped.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            }
            else
            {
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
