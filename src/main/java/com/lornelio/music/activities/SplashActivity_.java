package com.lornelio.music.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.ActivityUtils;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Generated subclass that binds the splash layout; it takes no extras and has no intent builder.
 */
public final class SplashActivity_
    extends SplashActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier viewInjector = new ViewNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // This notifier is current only while super.onCreate runs, then the previous one comes
        // back.
        ViewNotifier viewnotifier = ViewNotifier.swapCurrent(viewInjector);
        initInjection(bundle);
        super.onCreate(bundle);
        ViewNotifier.swapCurrent(viewnotifier);
        setContentView(R.layout.activity_splash);
    }

    private void initInjection(Bundle bundle)
    {
        ViewNotifier.register(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notify after each overload so setup follows whichever overload sets the layout.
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

    @Override
    public void onInjected(ViewFinder viewfinder)
    {
        // The timed or immediate jump to home starts only once the layout is in place.
        initContent();
    }
}
