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
 * Adds injection and an intent builder with no extras to RecommendSongsActivity; start it through
 * intentBuilder.
 */
public final class RecommendSongsActivity_
    extends RecommendSongsActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is current only during super.onCreate; the previous one comes back right
        // after.
        ViewNotifier previousViewFactory = ViewNotifier.replaceCurrent(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.replaceCurrent(previousViewFactory);
        // This call fires notifyViews, which leads to onViewsInjected and initContent; the layout
        // must provide R.id.fragment.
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

    public static RecommendSongsActivity_.RecommendSongsActivityBuilder intentBuilder(Context context) {
        return new RecommendSongsActivity_.RecommendSongsActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press while the guard count is below 5 calls onBackPressed;
        // super.onKeyDown still receives the key.
        if ((((BackPressGuard.getPressCount()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewsInjected(ViewFinder viewFinder) {
        initContent();
    }

    public static class RecommendSongsActivityBuilder
        extends IntentBuilder<RecommendSongsActivity_.RecommendSongsActivityBuilder>
    {

        public RecommendSongsActivityBuilder(Context context) {
            super(context, RecommendSongsActivity_.class);
        }

    }

}
