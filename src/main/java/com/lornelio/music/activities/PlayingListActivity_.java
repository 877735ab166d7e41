package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BackPressGuard;
import unnamed.IntentBuilder;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

/**
 * Subclass that installs a view injector around onCreate and starts the content once a layout is
 * set; start it through intentBuilder.
 */
public final class PlayingListActivity_
    extends PlayingListActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This injector is current only while super.onCreate runs, and the previous one is
        // restored afterwards, so it never stays installed past creation.
        ViewNotifier previousViewFactory = ViewNotifier.replaceCurrent(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceCurrent(previousViewFactory);
        // Setting the layout fires notifyViews, which reaches onViewsInjected and so initContent;
        // the layout must contain the container the content uses.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        ViewNotifier.register((InjectionCallback) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViews((ViewFinder) this);
    }

    public static PlayingListActivity_.PlayingListActivityBuilder intentBuilder(Context context) {
        return new PlayingListActivity_.PlayingListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed runs only on a first back press (repeat count 0) while the guard count is
        // under 5; the key still goes to super.onKeyDown afterwards.
        if ((((BackPressGuard.getPressCount()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewsInjected(ViewFinder viewFinder) {
        initContent();
    }

    public static class PlayingListActivityBuilder
        extends IntentBuilder<PlayingListActivity_.PlayingListActivityBuilder>
    {

        public PlayingListActivityBuilder(Context context) {
            super(context, PlayingListActivity_.class);
        }

    }

}
