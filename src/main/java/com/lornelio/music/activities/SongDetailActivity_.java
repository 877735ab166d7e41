/*
 * Subclass of SongDetailActivity that reads the song id from the launch intent, sets the fragment
 * layout and then runs initContent. Before super.onCreate, onCreate loads the "id" extra and
 * registers this activity with viewInjector while it is the current notifier. It then restores the
 * previous notifier and sets the layout. The setContentView overrides notify viewInjector, which
 * calls onViewChanged. SongDetailIntentBuilder puts the id under the same "id" key.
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

public final class SongDetailActivity_
    extends SongDetailActivity
    implements OnViewChangedListener
{

    /**
     * Notifier private to this activity; the setContentView calls drive its notifications.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // The static registration in initInjection needs viewInjector as the current notifier, so
        // the previous one is saved here and restored after super.onCreate.
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
        // Reached with songId already loaded, so the fragment built in initContent gets the launch
        // id.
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

    public static SongDetailIntentBuilder intentBuilder(Context context)
    {
        return new SongDetailIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // KEYCODE_BACK (4), first press only and API level below 5: calls onBackPressed, and
        // super still handles the key.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Without an "id" extra songId keeps its value, which is 0 on a first launch because long
        // fields start at 0.
        if (bundle != null && bundle.containsKey("id"))
        {
            songId = bundle.getLong("id");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A replacement intent updates songId, but only if it carries the key.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Each setContentView call reaches here and builds a new detail fragment.
        initContent();
    }

    public static class SongDetailIntentBuilder extends ActivityIntentBuilder<SongDetailIntentBuilder>
    {

        public SongDetailIntentBuilder setId(long l)
        {
            // Stored as a long under "id", matching the getLong read in loadExtras.
            return super.extra("id", l);
        }

        public SongDetailIntentBuilder(Context context)
        {
            super(context, SongDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Falls back to startActivity for non-Activity contexts, which cannot get a result
            // back.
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
