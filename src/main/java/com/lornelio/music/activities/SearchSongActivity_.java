/*
 * Subclass of SearchSongActivity that sets the shared fragment layout and runs initContent once
 * the views exist. Before super.onCreate, onCreate swaps viewInjector in as the current notifier
 * and registers this activity with it. It then restores the previous notifier and sets the layout.
 * The setContentView overrides notify viewInjector, which calls onViewChanged and so initContent.
 * It reads no extras, and SearchSongIntentBuilder adds none.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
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

public final class SearchSongActivity_
    extends SearchSongActivity
    implements OnViewChangedListener
{

    /**
     * Notifier owned by this activity; its listener list receives this activity during onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapped in before registration so the listener lands on viewInjector; the returned
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
        // Called after the restore, so the resulting notification runs initContent once the layout
        // exists.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notify after every overload so onViewChanged-driven setup happens however the layout is
        // set.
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

    public static SearchSongIntentBuilder intentBuilder(Context context)
    {
        return new SearchSongIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // KEYCODE_BACK (4), first press only and API level below 5: calls onBackPressed, then
        // super still handles the key.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Runs again on every later setContentView call, so each such call places a fresh search
        // fragment.
        initContent();
    }

    public static class SearchSongIntentBuilder extends ActivityIntentBuilder<SearchSongIntentBuilder>
    {

        public SearchSongIntentBuilder(Context context)
        {
            super(context, SearchSongActivity_.class);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // A non-Activity context cannot receive results, so it falls back to startActivity and
            // ignores requestCode.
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
