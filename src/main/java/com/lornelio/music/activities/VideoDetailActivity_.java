/*
 * Reads the "id" extra into videoId and shows the video detail fragment once the layout is set.
 * During onCreate, its own notifier is made current so restoreExtras can load extras and register
 * this activity as a listener. The parent's onCreate then runs and the old notifier is put back.
 * Setting activity_base_fragment fires onViewChanged, which calls showDetailFragment with the id
 * already in place. VideoDetailActivityBuilder stores the id under the same key.
 */
package com.lornelio.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoDetailActivity_
        extends VideoDetailActivity
        implements OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to the notifier current at the time of the call,
        // so swapping before restoreExtras makes injector receive this listener.
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_base_fragment);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged on every content change, so another setContentView call would show
        // the detail fragment again.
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

    public static VideoDetailActivity_.VideoDetailActivityBuilder createBuilder(Context context)
    {
        return new VideoDetailActivity_.VideoDetailActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level 5 (Eclair), a first, non-repeated back press calls onBackPressed here.
        // The event reaches super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void loadIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Absent "id" keys leave videoId as it was, 0 on a new instance.
            if (bundle.containsKey("id")) {
                videoId = bundle.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent updates videoId only; the fragment already shown is not rebuilt.
        super.setIntent(newIntent);
        loadIntentExtras();
    }



    @Override
    public void onViewChanged(HasViews finder) {

        showDetailFragment();
    }


    public static class VideoDetailActivityBuilder
            extends ActivityIntentBuilder<VideoDetailActivity_.VideoDetailActivityBuilder>
    {


        public VideoDetailActivityBuilder(Context context) {
            super(context, VideoDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public VideoDetailActivity_.VideoDetailActivityBuilder withId(long id) {
            return super.extra("id", id);
        }


    }
}
