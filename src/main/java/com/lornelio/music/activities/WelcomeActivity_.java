/*
 * Attaches the start button's click handler once the welcome layout is set. onCreate makes its own
 * notifier current, registers this activity as a listener, runs the parent's onCreate and restores
 * the previous notifier. The setContentView call then fires onViewChanged, which finds R.id.enter
 * and gives it a WelcomeStartClickListener. No intent extras are read.
 */
package com.lornelio.music.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.WelcomeStartClickListener;

public final class WelcomeActivity_
        extends WelcomeActivity
        implements OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_welcome);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        // Registration lands on injector only because onCreate calls this between its two
        // replaceNotifier calls.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below Eclair, the back key is routed to onBackPressed, which does nothing on this
        // screen, and is then passed to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onViewChanged(HasViews finder) {
        View enterView = finder.findViewById(R.id.enter);
        // A layout without R.id.enter simply gets no click listener instead of throwing.
        if (enterView != null) {
            enterView.setOnClickListener(new WelcomeStartClickListener(this));
        }
    }
}
