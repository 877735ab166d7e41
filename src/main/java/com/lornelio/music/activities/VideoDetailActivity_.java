package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.ActivityBuilder;
import unnamed.DeviceUtil;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class VideoDetailActivity_
        extends VideoDetailActivity
        implements ViewFinder, InjectionCallback
{
    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previous = ViewNotifier
                .setCurrent(injector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previous);
        setContentView(R.layout.activity_base_fragment);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        loadIntentExtras();
        ViewNotifier.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.inject((ViewFinder) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.inject((ViewFinder) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject((ViewFinder) this);
    }

    public static VideoDetailActivity_.VideoDetailActivityBuilder createBuilder(Context context)
    {
        return new VideoDetailActivity_.VideoDetailActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void loadIntentExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                videoId = bundle.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }



    @Override
    public void onViewsInjected(ViewFinder finder) {

        showDetailFragment();
    }


    public static class VideoDetailActivityBuilder
            extends ActivityBuilder<VideoDetailActivity_.VideoDetailActivityBuilder>
    {


        public VideoDetailActivityBuilder(Context context) {
            super(context, VideoDetailActivity_.class);
        }

        public VideoDetailActivity_.VideoDetailActivityBuilder withId(long id) {
            return super.put("id", id);
        }


    }
}
