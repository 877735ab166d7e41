package com.lornelio.music.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.DeviceUtil;
import unnamed.InjectionCallback;
import unnamed.ViewFinder;
import unnamed.ViewNotifier;
import unnamed.WelcomeStartClickListener;

public final class WelcomeActivity_
        extends WelcomeActivity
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
        setContentView(R.layout.activity_welcome);
    }

    private void restoreExtras(Bundle savedInstanceState) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onViewsInjected(ViewFinder finder) {
        View enterView = finder.findViewById(R.id.enter);
        if (enterView != null) {
            enterView.setOnClickListener(new WelcomeStartClickListener(this));
        }
    }
}
