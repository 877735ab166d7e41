package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.ActivityBuilder;
import unnamed.DeviceUtil;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;

public final class TagActivity_
        extends TagActivity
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
        setContentView(R.layout.activity_base_fragment_with_header);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        ViewNotifier.register(this);
        this.joinTag();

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

    public static TagActivity_.TagActivityBuilder createBuilder(Context context)
    {
        return new TagActivity_.TagActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewsInjected(ViewFinder finder) {
        this.headerView = ((CustomHeaderView) finder.findViewById(R.id.header));
        initContent();
    }

    private void joinTag() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                this.tagId = bundle.getLong("id");
            }
            if (bundle.containsKey("title")) {
                this.tagName = bundle.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        joinTag();
    }

    public static class TagActivityBuilder
            extends ActivityBuilder<TagActivity_.TagActivityBuilder>
    {


        public TagActivityBuilder(Context context) {
            super(context, TagActivity_.class);
        }

        public TagActivity_.TagActivityBuilder withId(long id) {
            return super.put("id", id);
        }

        public TagActivity_.TagActivityBuilder withTitle(String title) {
            return super.put("title", title);
        }


    }

}
