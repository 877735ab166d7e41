/*
 * Starts the recommended-songs screen, which takes no extras. onCreate makes injector the current
 * notifier, registers this activity with it, runs the base onCreate, restores the previous
 * notifier and sets the shared layout. Each content view change then calls initContent, which puts
 * the fragment in place. The nested builder makes intents for this class.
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

public final class RecommendSongsActivity_
    extends RecommendSongsActivity
    implements OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this activity as a listener and is called by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier it replaced so it can be put back right after the base onCreate.
        OnViewChangedNotifier previousViewFactory = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so static registrations made later elsewhere go to it, not
        // to injector.
        OnViewChangedNotifier.replaceNotifier(previousViewFactory);
        // This call fires notifyViewChanged, which leads to onViewChanged and initContent; the layout
        // must provide R.id.fragment.
        setContentView(R.layout.activity_base_fragment);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so initContent runs with the container in
        // place.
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

    /**
     * Returns a builder aimed at this class, so launching through it gets the view-change wiring
     * above.
     */
    public static RecommendSongsActivity_.RecommendSongsActivityBuilder intentBuilder(Context context) {
        return new RecommendSongsActivity_.RecommendSongsActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press below API level 5 calls onBackPressed;
        // super.onKeyDown still receives the key.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initContent();
    }

    public static class RecommendSongsActivityBuilder
        extends ActivityIntentBuilder<RecommendSongsActivity_.RecommendSongsActivityBuilder>
    {

        public RecommendSongsActivityBuilder(Context context) {
            super(context, RecommendSongsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The request code applies only with an Activity caller. Otherwise the screen starts
            // and no result is expected.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
