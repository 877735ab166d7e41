package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.music.R;

import unnamed.BaseIntentBuilder;
import unnamed.DeviceUtils;
import unnamed.ViewFinder;
import unnamed.InjectionCallback;
import unnamed.ViewNotifier;

public final class PlayListDetailActivity_
    extends PlayListDetailActivity
    implements ViewFinder, InjectionCallback
{

    private final ViewNotifier injector = new ViewNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewNotifier previousNotifier = ViewNotifier.setCurrent(injector);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewNotifier.setCurrent(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    /**
     * Extras are read before super.onCreate, so pid is already set when onInjected calls
     * initContent to build the fragment.
     */
    private void prepareInjection(Bundle savedInstanceState) {
        loadExtras();
        ViewNotifier.registerCallback(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewFinder(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewFinder(this);
    }

    public static PlayListDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new PlayListDetailActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((DeviceUtils.sdkVersion() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * pid keeps its previous value, 0 at first, when the extra is missing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("pid")) {
                pid = extras_.getLong("pid");
            }
        }
    }

    /**
     * Extras are re-read so pid follows each new intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onInjected(ViewFinder viewFinder) {
        initContent();
    }

    public static class IntentBuilder
        extends BaseIntentBuilder<PlayListDetailActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, PlayListDetailActivity_.class);
        }

        /**
         * The key "pid" must match the one read in loadExtras.
         */
        public PlayListDetailActivity_.IntentBuilder setPid(long pid) {
            return super.put("pid", pid);
        }

    }

}
